/*
 * Wraps either a kind-tagged target object or a WifiConfiguration. The WifiConfiguration form
 * calls the configuration's selection-status methods by reflection through invoke. invoke turns a
 * null target or any reflective failure into null, so each accessor falls back to null or UNKNOWN
 * instead of throwing.
 */
package app.syterex;

import android.net.wifi.WifiConfiguration;

import java.lang.reflect.Method;

import wifi.guider.NetworkDisableReason;

/**
 * Who answers for a token request. Kind 0 holds the TokenManager that asked for a sign-in
 * (owner); kind 29 holds the OpenRoaming case that waits for the token (diagnosis). The
 * WifiConfiguration form reads the network's selection status through the hidden API.
 */
public final class SaSignInCallback {
    public final int kind;
    public final Object owner;
    public final Object diagnosis;
    public final WifiConfiguration config;

    /**
     * Stores the same target in both owner and diagnosis; the kind tells a reader which name
     * applies, and config stays null.
     */
    public SaSignInCallback(int kind, Object target) {
        this.kind = kind;
        this.owner = target;
        this.diagnosis = target;
        this.config = null;
    }

    public SaSignInCallback(WifiConfiguration config) {
        // -1 marks the configuration form and keeps it apart from the token kinds.
        this.kind = -1;
        this.owner = null;
        this.diagnosis = null;
        this.config = config;
    }

    /** The network's NetworkSelectionStatus, or null when the platform does not give one. */
    public Object getNetworkSelectionStatus() {
        return invoke(config, "getNetworkSelectionStatus");
    }

    /** The reason the network selection is disabled; UNKNOWN when it is not known. */
    public NetworkDisableReason getNetworkSelectionDisableReason() {
        Object reason = invoke(getNetworkSelectionStatus(), "getNetworkSelectionDisableReason");
        NetworkDisableReason[] reasons = NetworkDisableReason.values();
        // The integer is used as an ordinal into NetworkDisableReason: with five constants, 3 maps
        // to values()[3], while 7, -1 or a non-Integer result all give UNKNOWN.
        if (reason instanceof Integer && (Integer) reason >= 0 && (Integer) reason < reasons.length) {
            return reasons[(Integer) reason];
        }
        return NetworkDisableReason.UNKNOWN;
    }

    /** Like getNetworkSelectionDisableReason, but UNKNOWN while the network is enabled. */
    public NetworkDisableReason getDisableReason() {
        // Boolean.TRUE.equals treats a null result (no status, or a failed call) as not enabled,
        // so the reason lookup still runs.
        if (Boolean.TRUE.equals(invoke(getNetworkSelectionStatus(), "isNetworkEnabled"))) {
            return NetworkDisableReason.UNKNOWN;
        }
        return getNetworkSelectionDisableReason();
    }

    private static Object invoke(Object target, String name) {
        if (target == null) {
            return null;
        }
        try {
            // getMethod finds only public methods, inherited ones included; a missing method
            // raises NoSuchMethodException, which the catch below turns into null.
            Method method = target.getClass().getMethod(name);
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return null;
        }
    }
}
