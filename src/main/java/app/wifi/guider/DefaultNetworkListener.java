/*
 * Links a ConnectivityManager active-network callback to the worker: when the callback fires, it
 * dispatches the stored case again.
 */
package app.wifi.guider;

import android.net.ConnectivityManager;

/**
 * Runs the OpenRoaming case again once the default network becomes active, so the token check
 * that waited for the switch can go on.
 */
public final class DefaultNetworkListener implements ConnectivityManager.OnNetworkActiveListener {
    public final OpenRoamingDiagnosis diagnosis;

    public DefaultNetworkListener(OpenRoamingDiagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public void onNetworkActive() {
        // A case that has never been dispatched has no handler, so in that case the event is
        // dropped.
        if (diagnosis.handler != null) {
            diagnosis.handler.dispatch(diagnosis);
        }
    }
}
