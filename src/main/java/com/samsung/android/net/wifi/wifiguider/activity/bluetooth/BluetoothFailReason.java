/*
 * Names the failure reasons a caller can pass by name in the "disableReason" extra;
 * BluetoothGuideDataSetter.getGuideTypeFromReason maps each one to a guide type, and MORE_TIPS
 * maps to COMMON.
 */
package com.samsung.android.net.wifi.wifiguider.activity.bluetooth;

public enum BluetoothFailReason {
    MORE_TIPS,
    PAIRING_FAILURE,
    SCANNING_FAILURE,
    CONNECTION_FAILURE,
    CONNECTION_FAILURE_HOGP,
    CONNECTION_FAILURE_LE,
    CONNECTION_FAILURE_WATCH,
    CONNECTION_FAILURE_MUSIC_SHARE,
    CONNECTION_FAILURE_BUDS,
    CONNECTION_FAILURE_RING
}
