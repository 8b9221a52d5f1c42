/*
 * Builds a text report of several reflective Wi-Fi checks and shows it in the detail TextView.
 * onCreate creates the ReportStore first; verifyWifiConfiguration then verifySemWifiManager append
 * to one shared StringBuilder in that order. A failed reflective call prints a stack trace and a
 * fallback value is reported, so the activity still opens.
 */
package com.samsung.android.net.wifi.wifiguider.activity;

import app.bigdata.WifiDiagnostics;
import app.syterex.SaSignInCallback;
import app.wifi.store.ReportStore;

import android.net.MacAddress;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.samsung.android.net.wifi.wifiguider.R;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import wifi.guider.ConfiguredNetworkCache;

public class ReflectionTestActivity extends AppCompatActivity {

    private ReportStore mInjector;

    /**
     * Finds the saved configuration of the currently connected network, or returns null. Where it
     * can, it writes the reason for a null result into sb.
     */
    private WifiConfiguration checkAndGetCurrentConfig(StringBuilder sb) {
        ConfiguredNetworkCache cache = mInjector.networkCache;
        List<WifiConfiguration> savedConfigs = cache.getConfiguredNetworks();
        WifiConfiguration selectedConfig = null;
        // An empty saved list ends the lookup before the connection info is read.
        if (savedConfigs.isEmpty()) {
            sb.append("Save and connect Wi-Fi network first.\n");
            return null;
        }

        WifiInfo info = cache.wifiManager.getConnectionInfo();
        // A network id of -1 means the current connection has no saved configuration to match.
        if (info == null || info.getNetworkId() == -1) {
            sb.append("Test error, connect Wi-Fi network first\n");
            return null;
        }

        // The first saved configuration whose networkId equals the connected id wins. If none
        // matches, null is returned without a message, and the caller reports that case.
        for (WifiConfiguration cfg : savedConfigs) {
            if (cfg.networkId == info.getNetworkId()) {
                selectedConfig = cfg;
                break;
            }
        }
        return selectedConfig;
    }

    private void verifySemWifiManager(StringBuilder sb) {
        WifiDiagnostics diagnostics = mInjector.diagnostics;
        sb.append("SemWifiManager.getIssueDetectorDump: size is ");
        // Only the number of diagnostic entries is reported, not their content.
        sb.append(diagnostics.collectDiagnostics().size());
        sb.append("\n");

        sb.append("SemWifiManager.getFactoryMacAddress: ");
        sb.append(diagnostics.readFactoryMacAddress());
        sb.append("\n");

        sb.append("SemWifiManager.updateGuiderFeature: check logcat\n");
        try {
            // Looked up by name with a Bundle parameter; if the method is missing, the exception
            // is printed and the report just keeps its "check logcat" line.
            Method m = diagnostics.wifiManager.getClass().getMethod("updateGuiderFeature", Bundle.class);
            Bundle bundle = new Bundle();
            // An empty Bundle is passed and the return value is ignored; any result shows up only
            // in the log.
            m.invoke(diagnostics.wifiManager, bundle);
        } catch (NoSuchMethodException
                | IllegalAccessException
                | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void verifyWifiConfiguration(StringBuilder sb) {
        WifiConfiguration selectedConfig = checkAndGetCurrentConfig(sb);
        // Stops this section early, so none of the configuration lines below appear without a
        // connected, saved network.
        if (selectedConfig == null) {
            sb.append("Could not get connected Wi-Fi config\n");
            return;
        }

        SaSignInCallback resetter = new SaSignInCallback(selectedConfig);

        sb.append("WifiConfiguration.getRandomizedMacAddress: ");
        // Stays empty when the method is missing, fails, or returns null, so the report line then
        // ends with nothing after the colon.
        String randomizedMac = "";
        try {
            Method getRandomizedMacAddress = selectedConfig.getClass().getMethod("getRandomizedMacAddress");
            Object value = getRandomizedMacAddress.invoke(selectedConfig);
            if (value != null) {
                // Assumes the reflective result is a MacAddress; a different type would throw
                // ClassCastException, which none of the catches handle.
                MacAddress obj = (MacAddress) value;
                randomizedMac = obj.toString();
            }
        } catch (NoSuchMethodException
                | IllegalAccessException
                | InvocationTargetException e) {
            e.printStackTrace();
        }
        sb.append(randomizedMac);
        sb.append("\n");

        sb.append("WifiConfiguration.NetworkSelectionStatus.isNetworkEnabled: ");
        // Defaults to false, so a null selection status or a failed reflective call is reported as
        // not enabled.
        boolean isNetworkEnabled = false;
        Object obj = resetter.getNetworkSelectionStatus();
        try {
            if (obj != null) {
                Method isEnabled = obj.getClass().getMethod("isNetworkEnabled");
                isNetworkEnabled = (boolean) isEnabled.invoke(obj);
            }
        } catch (NoSuchMethodException
                | IllegalAccessException
                | InvocationTargetException e) {
            e.printStackTrace();
        }
        sb.append(isNetworkEnabled);
        sb.append("\n");

        sb.append("WifiConfiguration.NetworkSelectionStatus" +
                ".getNetworkSelectionDisableReasonString: ");
        // Reports name() of the value returned by getNetworkSelectionDisableReason; a null return
        // would throw here.
        sb.append(resetter.getNetworkSelectionDisableReason().name());
        sb.append("\n");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reflection_test);

        StringBuilder sb = new StringBuilder();
        // Must be set before the verify calls, which read its networkCache and diagnostics.
        mInjector = new ReportStore(getApplicationContext());

        verifyWifiConfiguration(sb);
        verifySemWifiManager(sb);

        TextView tv = findViewById(R.id.detail);
        tv.setText(sb.toString());
    }
}
