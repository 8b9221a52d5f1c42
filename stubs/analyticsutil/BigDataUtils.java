// Stand-in for the analytics SDK (not available here): its helpers (warnings, blocking, encoding and syncing).
package analyticsutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;

import analytics.BigDataClient;
import logging.LogUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class BigDataUtils {
    /** Below 2 a log needs the options' device id; 2 stores logs locally. */
    public static int mode = 2;
    public static BigDataClient client;
    /** The package whose version decides whether consent must be asked (null: none installed). */
    public static String providerPackage;
    private static boolean blocked;

    private BigDataUtils() {
    }

    public static void warn(String message) {
        Log.w("SamsungAnalytics", message);
    }

    /** Set by the device's policy (a test or the launcher). */
    public static void setBlocked(boolean value) {
        blocked = value;
    }

    public static boolean isBlocked(Context context) {
        return blocked;
    }

    /** Mode 1 hides the text as Base64; other modes keep it readable. */
    public static String encode(String text, int encodeMode) {
        if (encodeMode == 1) {
            return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
        return text;
    }

    /** Entries are separated by \u0004, key and value by \u0005. */
    public static String serialize(Map map) {
        StringBuilder sb = new StringBuilder();
        for (Object item : map.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            if (sb.length() > 0) {
                sb.append('\u0004');
            }
            sb.append(entry.getKey()).append('\u0005').append(entry.getValue());
        }
        return sb.toString();
    }

    public static int versionCode(Context context) {
        if (providerPackage == null) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(providerPackage, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static SharedPreferences appPreferences(Context context) {
        return context.getSharedPreferences("SamsungAnalyticsPrefs", 0);
    }

    /** Logs the stored properties (SAProperties) as a device record. */
    public static void syncProperties(Context context, BigDataClient client) {
        HashMap map = new HashMap(context.getSharedPreferences("SAProperties", 0).getAll());
        map.put("t", "pp");
        map.put("ts", String.valueOf(System.currentTimeMillis()));
        LogUtil.senderFor(client.connector.application, mode, client).send(map);
    }

    /** Logs the saved preference sets (those named in AppPrefs) as a device record. */
    public static void syncPreferences(Context context, BigDataClient client) {
        SharedPreferences preferences = appPreferences(context);
        HashMap map = new HashMap();
        for (String key : preferences.getStringSet("AppPrefs", new java.util.HashSet<>())) {
            Set values = preferences.getStringSet(key, null);
            map.put(key, values == null ? "" : String.join(",", values));
        }
        map.put("t", "st");
        map.put("ts", String.valueOf(System.currentTimeMillis()));
        LogUtil.senderFor(client.connector.application, mode, client).send(map);
    }
}
