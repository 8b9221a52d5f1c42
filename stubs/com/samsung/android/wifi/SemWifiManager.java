/*
 * Stand-in for the phone maker's SemWifiManager system service ("sem_wifi"), which only its
 * devices have. The values a device would give (the issue detector dump, the factory MAC) are set
 * by the caller (a test or the launcher), which registers this object as that system service.
 */
package com.samsung.android.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class SemWifiManager {
    private final Context context;
    private String issueDetectorDump = "";
    private String factoryMacAddress;
    /** Autojoin choice per Passpoint FQDN, as the last allowAutojoinPasspoint call set it. */
    public final Map<String, Boolean> autojoinPasspoint = new HashMap<>();
    /** The last feature bundle given to updateGuiderFeature. */
    public Bundle guiderFeature;

    public SemWifiManager(Context context) {
        this.context = context;
    }

    public void setIssueDetectorDump(String dump) {
        issueDetectorDump = dump;
    }

    public void setFactoryMacAddress(String mac) {
        factoryMacAddress = mac;
    }

    /** The newest maxLines lines of the dump; its lines are newest first. */
    public String getIssueDetectorDump(int maxLines) {
        String[] lines = issueDetectorDump.split("\n");
        if (lines.length <= maxLines) {
            return issueDetectorDump;
        }
        return String.join("\n", java.util.Arrays.copyOf(lines, maxLines));
    }

    public String getFactoryMacAddress() {
        return factoryMacAddress;
    }

    public void allowAutojoinPasspoint(String fqdn, boolean allow) {
        autojoinPasspoint.put(fqdn, allow);
    }

    public void updateGuiderFeature(Bundle feature) {
        guiderFeature = feature;
    }

    public void setCarrierNetworkOffloadEnabled(int subscriptionId, boolean merged, boolean enabled) {
        context.getSystemService(WifiManager.class)
                .setCarrierNetworkOffloadEnabled(subscriptionId, merged, enabled);
    }
}
