// Stand-in for the phone maker's platform class SemBluetoothCastAdapter: whether the device supports
// Bluetooth cast, which a test or the launcher sets.
package com.samsung.android.bluetooth;

public final class SemBluetoothCastAdapter {
    private static boolean supported;

    private SemBluetoothCastAdapter() {
    }

    public static void setBluetoothCastSupported(boolean value) {
        supported = value;
    }

    public static boolean isBluetoothCastSupported() {
        return supported;
    }
}
