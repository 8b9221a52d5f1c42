/*
 * Builds the intent for the VOC contact page and checks that the device can serve it. The
 * com.samsung.android.voc package must be installed, some activity must resolve the intent, and
 * the package's version code must be at least VOC_VERSION_CODE.
 */
package com.samsung.android.net.wifi.wifiguider.activity.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class BluetoothUtils {
    public static final String INTENT_VOC_URL  = "voc://view/contactUs";
    public static final String INTENT_EXTRA_VOC_PACKAGE  = "com.android.bluetooth";
    public static final String INTENT_EXTRA_VOC_APP_ID   = "YOUR_VOC_APP_ID";
    public static final String INTENT_EXTRA_VOC_APP_NAME = "Bluetooth";
    public static final String INTENT_EXTRA_VOC_FAQURL = "voc://view/categories";
    public static final int VOC_VERSION_CODE = 231501000;

    /**
     * Returns a new intent on each call, so callers may change it freely.
     */
    public static Intent getVocIntent() {
        Intent vocIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(INTENT_VOC_URL));
        vocIntent.putExtra("packageName", INTENT_EXTRA_VOC_PACKAGE);
        vocIntent.putExtra("appId", INTENT_EXTRA_VOC_APP_ID);
        vocIntent.putExtra("appName", INTENT_EXTRA_VOC_APP_NAME);
        vocIntent.putExtra("faqUrl", INTENT_EXTRA_VOC_FAQURL);
        return vocIntent;
    }

    /**
     * A null context, or any failed check, returns false instead of throwing.
     */
    public static boolean isSupportVOC(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo("com.samsung.android.voc",
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        Intent vocIntent = getVocIntent();
        if (vocIntent.resolveActivity(pm) == null) {
            return false;
        }
        int vocVersion;
        try {
            vocVersion = pm.getPackageInfo("com.samsung.android.voc", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // For example, a version code of 231500999 returns false, while 231501000 or higher
        // returns true.
        if (vocVersion < VOC_VERSION_CODE) {
            return false;
        } else {
            return true;
        }
    }
}
