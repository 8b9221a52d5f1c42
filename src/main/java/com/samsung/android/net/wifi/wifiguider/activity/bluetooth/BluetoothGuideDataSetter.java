/*
 * Builds the BluetoothGuideData for each guide type. createData dispatches on BluetoothGuideType
 * to one builder per type. Each builder picks a light or dark animation file from the system
 * night-theme setting, a title, and a description joined from a string array. The pairing,
 * scanning, connection, HOGP and LE builders ask BluetoothUtils whether VOC is supported and, if
 * so, append a VOC sentence and attach a VOC intent. Buds and music share attach a settings
 * intent, while watch and ring are flagged wearable and get a watch manager intent chosen by
 * package and version. The static getGuideTypeFromReason produces the type createData takes.
 */
package com.samsung.android.net.wifi.wifiguider.activity.bluetooth;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.net.wifi.wifiguider.R;

public class BluetoothGuideDataSetter {
    private static final String TAG = "BluetoothGuideDataSetter";
    private static final String PACKAGE_GW_SEP = "com.samsung.android.app.watchmanager";
    private static final String PACKAGE_GW_SEP_LITE = "com.samsung.android.app.watchmanager2";
    /**
     * Only installed versions strictly above these codes get the new launch intent; the lite
     * package is compared against its own, lower code.
     */
    private static final long VERSION_CODE_GW_SEP = 2121110400L;
    private static final long VERSION_CODE_GW_SEP_LITE = 121110400L;

    /**
     * Needed by every builder for resources, settings and the package manager.
     */
    private Context mContext;

    public BluetoothGuideDataSetter(Context context) {
        mContext = context;
    }

    /**
     * isHasVocLink is still its default false here, so no VOC sentence is appended; the intent
     * comes from setBudsIntent.
     */
    private BluetoothGuideData createGuideForBuds() {
        BluetoothGuideData data = new BluetoothGuideData(mContext);
        boolean isDark = isNightMode(mContext);
        data.setJsonImage(isDark ? "bluetooth_vi_buds_dark.json" : "bluetooth_vi_buds.json");
        data.setTitle(mContext.getResources().getString(R.string.buds_title));
        data.setDescription(getStringFromArrays(R.array.buds_description, data.isHasVocLink()));
        setBudsIntent(data);
        return data;
    }

    private BluetoothGuideData createGuideForConnection() {
        BluetoothGuideData data = new BluetoothGuideData(mContext);

        boolean isDark = isNightMode(mContext);
        data.setJsonImage(isDark ? "bluetooth_vi_connect_dark.json" : "bluetooth_vi_connect.json");
        data.setTitle(mContext.getResources().getString(R.string.connection_failure_title));
        // The flag must be set before setDescription, because getStringFromArrays reads it to
        // decide whether to append the VOC sentence; the same order is kept in the HOGP, LE,
        // pairing and scanning builders.
        data.setHasVocLink(BluetoothUtils.isSupportVOC(mContext));
        data.setDescription(getStringFromArrays(R.array.connection_failure_description, data.isHasVocLink()));
        if (data.isHasVocLink()) {
            Intent vocIntent = BluetoothUtils.getVocIntent();
            data.setVocIntent(vocIntent);
        }
        return data;
    }

    private BluetoothGuideData createGuideForHOGP() {
        BluetoothGuideData data = new BluetoothGuideData(mContext);

        boolean isDark = isNightMode(mContext);
        data.setJsonImage(isDark ? "bluetooth_vi_hogp_dark.json" : "bluetooth_vi_hogp.json");
        data.setTitle(mContext.getResources().getString(R.string.hogp_title));
        data.setHasVocLink(BluetoothUtils.isSupportVOC(mContext));
        data.setDescription(getStringFromArrays(R.array.hogp_description, data.isHasVocLink()));
        if (data.isHasVocLink()) {
            Intent vocIntent = BluetoothUtils.getVocIntent();
            data.setVocIntent(vocIntent);
        }

        return data;
    }

    private BluetoothGuideData createGuideForLE() {
        BluetoothGuideData data = new BluetoothGuideData(mContext);

        boolean isDark = isNightMode(mContext);
        data.setJsonImage(isDark ? "bluetooth_vi_le_dark.json" : "bluetooth_vi_le.json");
        data.setTitle(mContext.getResources().getString(R.string.le_title));
        data.setHasVocLink(BluetoothUtils.isSupportVOC(mContext));
        data.setDescription(getStringFromArrays(R.array.le_description, data.isHasVocLink()));
        if (data.isHasVocLink()) {
            Intent vocIntent = BluetoothUtils.getVocIntent();
            data.setVocIntent(vocIntent);
        }

        return data;
    }

    private BluetoothGuideData createGuideForMusicShare() {
        BluetoothGuideData data = new BluetoothGuideData(mContext);
        boolean isDark = isNightMode(mContext);
        data.setJsonImage(isDark ? "bluetooth_vi_music_share_dark.json" : "bluetooth_vi_music_share.json");
        data.setTitle(mContext.getResources().getString(R.string.music_share_title));
        // No VOC flag is ever set for this guide, so the description ends with the separators and
        // has no VOC sentence.
        data.setDescription(getStringFromArrays(R.array.music_share_description, data.isHasVocLink()));
        setMusicShareIntent(data);
        return data;
    }

    private BluetoothGuideData createGuideForPairing() {
        BluetoothGuideData data = new BluetoothGuideData(mContext);

        boolean isDark = isNightMode(mContext);
        data.setJsonImage(isDark ? "bluetooth_vi_pairing_dark.json" : "bluetooth_vi_pairing.json");
        data.setTitle(mContext.getResources().getString(R.string.pairing_failure_title));
        data.setHasVocLink(BluetoothUtils.isSupportVOC(mContext));
        data.setDescription(getStringFromArrays(R.array.pairing_failure_description, data.isHasVocLink()));
        if (data.isHasVocLink()) {
            Intent vocIntent = BluetoothUtils.getVocIntent();
            data.setVocIntent(vocIntent);
        }

        return data;
    }

    private BluetoothGuideData createGuideForRing() {
        BluetoothGuideData data = new BluetoothGuideData(mContext);

        boolean isDark = isNightMode(mContext);
        data.setJsonImage(isDark ? "bluetooth_vi_ring_dark.json" : "bluetooth_vi_ring.json");
        data.setTitle(mContext.getResources().getString(R.string.ring_title));
        data.setDescription(getStringFromArrays(R.array.ring_description, data.isHasVocLink()));
        // Marked wearable before the intent lookup; both intents can still end up null if the
        // watch manager is not installed.
        data.setIsWearableGuide(true);
        setWearableIntent(data);
        return data;
    }

    private BluetoothGuideData createGuideForScanning() {
        BluetoothGuideData data = new BluetoothGuideData(mContext);

        boolean isDark = isNightMode(mContext);
        data.setJsonImage(isDark ? "bluetooth_vi_scan_dark.json" : "bluetooth_vi_scan.json");
        data.setTitle(mContext.getResources().getString(R.string.wifi_scanning_title));
        data.setHasVocLink(BluetoothUtils.isSupportVOC(mContext));
        data.setDescription(getStringFromArrays(R.array.wifi_scanning_description, data.isHasVocLink()));
        if (data.isHasVocLink()) {
            Intent vocIntent = BluetoothUtils.getVocIntent();
            data.setVocIntent(vocIntent);
        }

        return data;
    }

    private BluetoothGuideData createGuideForWatch() {
        BluetoothGuideData data = new BluetoothGuideData(mContext);
        boolean isDark = isNightMode(mContext);
        data.setJsonImage(isDark ? "bluetooth_vi_watch_dark.json" : "bluetooth_vi_watch.json");
        data.setTitle(mContext.getResources().getString(R.string.watch_title));
        data.setDescription(getStringFromArrays(R.array.watch_description, data.isHasVocLink()));
        data.setIsWearableGuide(true);
        setWearableIntent(data);
        return data;
    }

    /**
     * Each listed reason maps to the type of the same name, except PAIRING_FAILURE, which maps to
     * the constant spelled PARING_FAILURE. MORE_TIPS falls to COMMON. A null reason throws
     * NullPointerException at the switch; the activity always passes a non-null value.
     */
    public static BluetoothGuideType getGuideTypeFromReason(BluetoothFailReason reason) {
        switch (reason) {
            case PAIRING_FAILURE:
                return BluetoothGuideType.PARING_FAILURE;
            case CONNECTION_FAILURE:
                return BluetoothGuideType.CONNECTION_FAILURE;
            case SCANNING_FAILURE:
                return BluetoothGuideType.SCANNING_FAILURE;
            case CONNECTION_FAILURE_HOGP:
                return BluetoothGuideType.CONNECTION_FAILURE_HOGP;
            case CONNECTION_FAILURE_LE:
                return BluetoothGuideType.CONNECTION_FAILURE_LE;
            case CONNECTION_FAILURE_MUSIC_SHARE:
                return BluetoothGuideType.CONNECTION_FAILURE_MUSIC_SHARE;
            case CONNECTION_FAILURE_WATCH:
                return BluetoothGuideType.CONNECTION_FAILURE_WATCH;
            case CONNECTION_FAILURE_BUDS:
                return BluetoothGuideType.CONNECTION_FAILURE_BUDS;
            case CONNECTION_FAILURE_RING:
                return BluetoothGuideType.CONNECTION_FAILURE_RING;
            default:
                return BluetoothGuideType.COMMON;
        }
    }

    /**
     * Every array item is followed by two newlines, and the VOC text comes after the last one.
     * Example: items "A" and "B" with VOC give "A\n\nB\n\n" plus the VOC text; without VOC the
     * result still ends in "\n\n". An empty array without VOC gives "". Only the characters are
     * kept, so any styling in the resources is dropped.
     */
    private String getStringFromArrays(int resId, boolean hasVocLink) {
        StringBuilder sb = new StringBuilder();
        for (CharSequence description : mContext.getResources().getTextArray(resId)) {
            sb.append(description.toString());
            sb.append("\n\n");
        }

        if (hasVocLink) {
            sb.append(mContext.getResources().getText(R.string.voc_associative_text));
        }

        return sb.toString();
    }

    private boolean isNightMode(Context context) {
        boolean retVal = false;
        try {
            // Without a default, getInt throws SettingNotFoundException when the setting is
            // absent; that case is caught and treated as light mode, and any nonzero value means
            // dark.
            int nightModeValue = Settings.System.getInt(context.getContentResolver(), "display_night_theme");
            if (nightModeValue != 0) {
                retVal = true;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return retVal;
    }

    /**
     * Returns null for COMMON and any other unlisted type, so callers must check the result. Each
     * call builds a new object and re-reads the night setting, so the theme at call time decides
     * the animation file.
     */
    public BluetoothGuideData createData(BluetoothGuideType type) {
        switch (type) {
            case PARING_FAILURE:
                return createGuideForPairing();
            case SCANNING_FAILURE:
                return createGuideForScanning();
            case CONNECTION_FAILURE:
                return createGuideForConnection();
            case CONNECTION_FAILURE_HOGP:
                return createGuideForHOGP();
            case CONNECTION_FAILURE_LE:
                return createGuideForLE();
            case CONNECTION_FAILURE_MUSIC_SHARE:
                return createGuideForMusicShare();
            case CONNECTION_FAILURE_WATCH:
                return createGuideForWatch();
            case CONNECTION_FAILURE_BUDS:
                return createGuideForBuds();
            case CONNECTION_FAILURE_RING:
                return createGuideForRing();
            default:
                return null;
        }
    }

    /**
     * Returns false for a null context and otherwise reports only whether the system feature is
     * present.
     */
    public boolean isSepLiteAvailable(Context context) {
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            if (pm.hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stored through setMusicShareIntent, so the buds guide exposes the Bluetooth settings intent
     * through getMusicShareIntent.
     */
    public void setBudsIntent(BluetoothGuideData data) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        data.setMusicShareIntent(intent);
    }

    public void setMusicShareIntent(BluetoothGuideData data) {
        Intent intent = new Intent("com.samsung.settings.BLUETOOTH_ADVANCED_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        data.setMusicShareIntent(intent);
    }

    /**
     * Looks up only the package that was chosen, so when the lite feature is present, an installed
     * full package is not considered. Example: the lite package at version 121110401 gets the new
     * intent, while the same package at exactly 121110400 gets the legacy ACTION_VIEW intent.
     */
    public void setWearableIntent(BluetoothGuideData data) {
        String sPackage = PACKAGE_GW_SEP;

        if (isSepLiteAvailable(mContext)) {
            sPackage = PACKAGE_GW_SEP_LITE;
        }

        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(sPackage, PackageManager.GET_META_DATA);
            final long version = packageInfo.getLongVersionCode();

            // Only one side can match, since each side checks the package that was chosen above.
            if ((PACKAGE_GW_SEP.equals(sPackage) && (VERSION_CODE_GW_SEP < version))
                    || (PACKAGE_GW_SEP_LITE.equals(sPackage) && (VERSION_CODE_GW_SEP_LITE < version))) {
                Intent iGWearable = new Intent("com.samsung.android.app.watchmanager.ACTION_START_APPLICATION");
                iGWearable.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                iGWearable.putExtra("request_app_package_name", "com.samsung.android.net.wifi.wifiguider");
                iGWearable.putExtra("device_address", "none");
                data.setNewGWearableIntent(iGWearable);
                Log.d(TAG, "new GW App is installed");
                // Returning here keeps the legacy intent unset, so at most one of the two intents
                // is filled.
                return;
            }

            // Reached when the chosen package is installed but not newer than its threshold.
            Intent iGWearable = new Intent(
                    Intent.ACTION_VIEW, Uri.parse("samsunggear://launch?")
            );

            data.setGWearableIntent(iGWearable);
            Log.d(TAG, "legacy GW App is installed");
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            Log.d(TAG, "GW App is not installed");
        }
    }
}
