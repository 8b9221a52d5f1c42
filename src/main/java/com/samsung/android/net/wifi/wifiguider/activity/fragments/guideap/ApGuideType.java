/*
 * Names each guide case the access-point guide can show; GuideApFragment maps them to logged
 * screen ids and shows USE_CLASSIFIER as WRONG_PASSWORD.
 */
package com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap;

public enum ApGuideType {
    COMMON,
    AUTH_FAILURE,
    WRONG_PASSWORD,
    DHCP_FAIL,
    AUTO_RECONNECT_ISSUE,
    WIPS,
    NO_INTERNET_PERMANEN,
    CONNECTED_NO_INTERNET_NONSWITCHABLE,
    CONNECTED_NO_INTERNET_NONSWITCHABLE_WIFI_ONLY,
    CONNECTED_NO_INTERNET_SWITCHABLE,
    CONNECTED_LOW_QUALITY,
    CONNECTED_NETWORK_EXCEPTION,
    USE_CLASSIFIER,
    CA_CERTIFICATION_ERROR,
    CARRIER_NETWORK_AUTN,
}
