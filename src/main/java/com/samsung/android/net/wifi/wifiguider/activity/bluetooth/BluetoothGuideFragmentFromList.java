/*
 * Shows the same guide screen as BluetoothGuideFragment, except that its factory writes false for
 * the common-guide link flag, so a guide opened from the list has no link back to the list.
 */
package com.samsung.android.net.wifi.wifiguider.activity.bluetooth;

import android.os.Bundle;

public class BluetoothGuideFragmentFromList extends BluetoothGuideFragment {

    /**
     * Creates a new instance of the {@link BluetoothGuideFragmentFromList}.
     */
    public static BluetoothGuideFragmentFromList getInstance(final BluetoothGuideType type) {
        Bundle args = new Bundle();
        args.putString(ARG_GUIDE_TYPE, type.name());
        args.putBoolean(ARG_VISIBLE_COMMON_GUIDE, false);
        BluetoothGuideFragmentFromList fragment = new BluetoothGuideFragmentFromList();
        fragment.setArguments(args);
        return fragment;
    }
}
