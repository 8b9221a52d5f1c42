/*
 * Gives static access to one private SharedPreferences file. The token getters and setters go
 * through getToken and setToken, which decrypt on read and encrypt on write through the shared
 * DispatchHolder instance. The API server URL is returned as stored, without decryption. The class
 * also keeps one lazily created OkHttpClient for token requests.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.syterex.DispatchHolder;
import okhttp3.OkHttpClient;

/**
 * The token manager's preferences ("token_manager_prefs"). Tokens are kept encrypted with the
 * token store's key (DispatchHolder kind 0); an empty token is kept as it is.
 */
public final class TokenPrefs {
    /**
     * Created on the first getHttpClient call and reused afterwards; it is guarded by the class
     * lock of that synchronized method.
     */
    private static OkHttpClient httpClient;

    private TokenPrefs() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("token_manager_prefs", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor editPrefs(Context context) {
        return getPrefs(context).edit();
    }

    private static String getToken(Context context, String key) {
        // An absent key reads as the empty default, which is returned without calling
        // decryptString.
        String value = getPrefs(context).getString(key, "");
        return value.isEmpty() ? value : DispatchHolder.getInstance().decryptString(value);
    }

    private static void setToken(Context context, String key, String value) {
        // Empty values skip encryption, so the read side can recognise them with isEmpty; the
        // token must not be null, because isEmpty is called on it.
        String stored = value.isEmpty() ? value : DispatchHolder.getInstance().encryptString(value);
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // value for the next getToken.
        editPrefs(context).putString(key, stored).apply();
    }

    public static String getAccessToken(Context context) {
        return getToken(context, "prefs_access_token");
    }

    public static void setAccessToken(Context context, String token) {
        setToken(context, "prefs_access_token", token);
    }

    public static void setRefreshToken(Context context, String token) {
        setToken(context, "prefs_refresh_token", token);
    }

    public static String getIdToken(Context context) {
        return getToken(context, "prefs_id_token");
    }

    public static void setIdToken(Context context, String token) {
        setToken(context, "prefs_id_token", token);
    }

    public static String getApiServerUrl(Context context) {
        // Unlike the tokens, this value is not passed through decryptString.
        return getPrefs(context).getString("prefs_api_server_url", "");
    }

    /** One HTTP client for all token requests. */
    public static synchronized OkHttpClient getHttpClient(Context context) {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }
}
