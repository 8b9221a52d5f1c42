/*
 * Keeps Passpoint profiles and per-subscription carrier offload flags in memory, so tests can
 * save, list and remove profiles through an ordinary WifiManager. Profiles are keyed by FQDN:
 * saving a second profile with the same FQDN replaces the first, and removing an FQDN that was
 * never saved throws.
 */
package com.samsung.android.net.wifi.wifiguider;

import android.net.wifi.WifiManager;
import android.net.wifi.hotspot2.PasspointConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * Host side for the tests and the launcher: Robolectric's Wi-Fi manager with the Passpoint
 * profiles and carrier offload state that a device's Wi-Fi service keeps.
 */
@Implements(WifiManager.class)
public class ShadowPasspointWifiManager extends ShadowWifiManager {
    /**
     * A LinkedHashMap keeps insertion order, so index 0 of the returned list is the first FQDN
     * saved. Replacing an existing FQDN keeps its place in that order.
     */
    private final Map<String, PasspointConfiguration> passpoint = new LinkedHashMap<>();
    private final Map<Integer, Boolean> carrierOffload = new HashMap<>();

    @Implementation
    protected void addOrUpdatePasspointConfiguration(PasspointConfiguration config) {
        passpoint.put(config.getHomeSp().getFqdn(), config);
    }

    @Implementation
    protected void removePasspointConfiguration(String fqdn) {
        if (passpoint.remove(fqdn) == null) {
            throw new IllegalArgumentException("no Passpoint profile " + fqdn);
        }
    }

    @Implementation
    protected List<PasspointConfiguration> getPasspointConfigurations() {
        // The list is new, but its elements are the stored profile objects. Changing one therefore
        // changes what the shadow keeps, and TokenTest relies on this.
        return new ArrayList<>(passpoint.values());
    }

    @Implementation
    protected boolean isCarrierNetworkOffloadEnabled(int subscriptionId, boolean merged) {
        // A subscription that was never set reads as enabled.
        return carrierOffload.getOrDefault(subscriptionId, true);
    }

    @Implementation
    protected void setCarrierNetworkOffloadEnabled(int subscriptionId, boolean merged, boolean enabled) {
        carrierOffload.put(subscriptionId, enabled);
    }
}
