/*
 * Guide page opened from the common guide list. It reuses GuideApFragment but hides the
 * common-guide link and passes no carrier id, so the parent's defaults apply: -1 for the carrier
 * id, and random MAC true when no network is given.
 */
package com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap;

import android.net.wifi.WifiConfiguration;
import android.os.Bundle;

public class GuideApFragmentFromList extends GuideApFragment {

    public static GuideApFragmentFromList getInstance(ApGuideType apGuideType, WifiConfiguration wifiConfiguration, boolean useRandomMac,
            boolean isSecMHS) {

        Bundle args = new Bundle();
        args.putString(ARG_AP_GUIDE_TYPE, apGuideType.name());
        args.putBoolean(ARG_VISIBLE_COMMON_GUIDE, false);
        args.putBoolean(ARG_IS_SEC_MHS, isSecMHS);

        if (wifiConfiguration != null) {
            args.putParcelable(ARG_WIFI_NETWORK, wifiConfiguration);
            args.putBoolean(ARG_USE_RANDOM_MAC, useRandomMac);
        }

        GuideApFragmentFromList guideApFragment = new GuideApFragmentFromList();
        guideApFragment.setArguments(args);

        return guideApFragment;
    }
}
