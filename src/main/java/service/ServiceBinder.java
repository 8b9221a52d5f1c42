/*
 * A Binder that forwards each call straight to its WifiGuiderService and adds no checks or
 * threading of its own.
 */
package service;

import android.os.Binder;

import com.samsung.android.net.wifi.wifiguider.WifiGuiderService;

import java.util.List;

/**
 * The binder that WifiGuiderService hands out in onBind. The system-side client calls it to get
 * the actions to deliver and to run a diagnosis on a dump.
 */
public final class ServiceBinder extends Binder {
    public final WifiGuiderService service;

    public ServiceBinder(WifiGuiderService service) {
        this.service = service;
    }

    /**
     * The version string is passed through unchanged; the service decides what it means.
     */
    public List buildActionList(String wgmsVersion) {
        return service.buildActionList(wgmsVersion);
    }

    public void runDiagnosis(String dcase, String dump) {
        service.runDiagnosis(dcase, dump);
    }
}
