/*
 * Kinds of Bluetooth guide: one common guide plus failure cases for pairing, scanning and
 * connection, with connection split into several variants.
 */
package com.samsung.android.net.wifi.wifiguider.activity.bluetooth;

public enum BluetoothGuideType {
    COMMON,
    PARING_FAILURE,
    SCANNING_FAILURE,
    CONNECTION_FAILURE,
    CONNECTION_FAILURE_HOGP,
    CONNECTION_FAILURE_LE,
    CONNECTION_FAILURE_WATCH,
    CONNECTION_FAILURE_MUSIC_SHARE,
    CONNECTION_FAILURE_BUDS,
    CONNECTION_FAILURE_RING
}
