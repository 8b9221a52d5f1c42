/*
 * Keeps an access token and a refresh token with their expiry instants in shared preferences and
 * reports each outcome to the DispatchHolder in mListener. ensureAccessToken reports a stored
 * access token that is still outside its refresh margin. Otherwise it POSTs a refresh_token grant
 * to the auth host while the refresh token has not expired, and if it has, it starts sign-in
 * through SaServiceClient. validateAccessToken asks the API host to authorize the stored access
 * token. The static helpers take a token response or an error code, store or clear tokens, and
 * notify the listener. mContext and mListener must be set before any call, while mAuthClient and
 * mSaServiceWrapper are built lazily and then reused.
 */
package com.samsung.android.net.wifi.wifiguider.service.diagnosis.syterex.token;

import app.fragments.AuthApiClient;
import app.fragments.FragmentUtils;

import app.data.AppDataTask;

import app.syterex.DispatchHolder;
import app.syterex.SaServiceClient;
import app.syterex.SaSignInCallback;
import app.syterex.TokenResponseCallback;

import app.prefs.TokenPrefs;

import app.error.ErrorCodes;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenManager {
    private static final String TAG = "SyteRex.TokenManager";

    /**
     * Dereferenced without null checks, so it must be assigned before any method runs.
     */
    public DispatchHolder mListener;
    public Context mContext;
    /**
     * Created on first sign-in and kept, so its callback and pending flags can block a second
     * request while one is in flight.
     */
    public SaServiceClient mSaServiceWrapper;
    /**
     * Built once from the URLs stored at that moment and then reused, so later URL changes in
     * prefs do not reach it.
     */
    public AuthApiClient mAuthClient;

    /**
     * When ErrorCodes.matches(32, errorCode) holds, the stored refresh token is emptied, so the
     * next ensureAccessToken skips the refresh path and goes straight to sign-in.
     */
    public static void handleIssueFailure(TokenManager tokenManager, int errorCode) {
        Log.i(TAG, "accessToken is failed to be issued: ".concat(FragmentUtils.getErrorCode(errorCode)));
        if (ErrorCodes.matches(32, errorCode)) {
            TokenPrefs.setRefreshToken(tokenManager.mContext, "");
        }
        tokenManager.mListener.onTokenFetchFailed(errorCode);
    }

    /**
     * All four fields are parsed before anything is written, so a missing field or a non-numeric
     * lifetime reports 43 and leaves the stored tokens untouched.
     */
    public static void saveIssuedTokens(TokenManager tokenManager, JSONObject jasonTokenResponse) {
        DispatchHolder dispatchHolder = tokenManager.mListener;
        Context context = tokenManager.mContext;
        try {
            // Read before the new token is stored, so tokenChanged compares the new token against
            // the previous one.
            String oldAccessToken = TokenPrefs.getAccessToken(context);
            String accessToken = jasonTokenResponse.getString("access_token");
            String refreshToken = jasonTokenResponse.getString("refresh_token");
            int accessTokenExpiresIn = Integer.valueOf(jasonTokenResponse.getString("access_token_expires_in")).intValue();
            int refreshTokenExpiresIn = Integer.valueOf(jasonTokenResponse.getString("refresh_token_expires_in")).intValue();
            // Instant.toString writes ISO-8601 UTC text, which Instant.parse reads back in
            // isAccessTokenValid and ensureAccessToken.
            Instant atInstant = Instant.now().plusSeconds((long) accessTokenExpiresIn);
            Instant rtInstant = Instant.now().plusSeconds((long) refreshTokenExpiresIn);
            TokenPrefs.setAccessToken(tokenManager.mContext, accessToken);
            TokenPrefs.editPrefs(tokenManager.mContext).putString("prefs_access_token_lifetime_in_utc", atInstant.toString()).apply();
            TokenPrefs.setRefreshToken(tokenManager.mContext, refreshToken);
            TokenPrefs.getPrefs(tokenManager.mContext).edit().putString("prefs_refresh_token_lifetime_in_utc", rtInstant.toString()).apply();
            boolean tokenChanged = !oldAccessToken.equals(accessToken);
            // The margin is recomputed only for a new token value. For example, expires_in 3600
            // with a ratio of 30 gives a margin of 1080 s, so the token counts as due for refresh
            // 2520 s after issue.
            if (tokenChanged) {
                // Refresh margin is a random 25-39% of the access token lifetime.
                int APP_VALIDATED_MARGIN_RANDOM_RATIO = ((int) (Math.random() * 15.0d)) + 25;
                TokenPrefs.getPrefs(tokenManager.mContext).edit().putInt("prefs_access_token_refresh_margin_in_sec", (accessTokenExpiresIn * APP_VALIDATED_MARGIN_RANDOM_RATIO) / 100).apply();
            }
            Log.i(TAG, "accessToken is successfully issued.");
            TokenPrefs.editPrefs(tokenManager.mContext).putString("prefs_latest_authorize_token_api_called_time_in_utc", "").apply();
            // Passes the auth server URL, whereas the still-valid branch of ensureAccessToken
            // passes the API server URL.
            dispatchHolder.onTokenUpdated(accessToken, TokenPrefs.getPrefs(tokenManager.mContext).getString("prefs_auth_server_url", ""), tokenChanged);
        } catch (NumberFormatException | JSONException e) {
            e.printStackTrace();
            Log.i(TAG, "accessToken is failed to be issued.");
            dispatchHolder.onTokenFetchFailed(43);
        }
    }

    /**
     * Returns true only when a token is stored and the current time is before its expiry minus the
     * margin. An expiry string that cannot be parsed yields false.
     */
    public final boolean isAccessTokenValid() {
        Context context = this.mContext;
        if (TokenPrefs.getAccessToken(context).length() != 0) {
            try {
                Instant atExpireInstant = Instant.parse(this.mContext.getSharedPreferences("token_manager_prefs", 0).getString("prefs_access_token_lifetime_in_utc", ""));
                // When no margin has been stored yet, 1296000 s (15 days) is used.
                int APP_VALIDATED_MARGIN_SECONDS = TokenPrefs.getPrefs(context).getInt("prefs_access_token_refresh_margin_in_sec", 1296000);
                // Example: expiry at 12:00 with a margin of 1080 s gives 11:42, so from 11:42 on
                // this returns false and the token is refreshed early.
                Instant atRefreshInstant = atExpireInstant.minusSeconds((long) APP_VALIDATED_MARGIN_SECONDS);
                boolean z = Instant.now().isBefore(atRefreshInstant);
                Objects.toString(atExpireInstant.atZone(ZoneId.systemDefault()));
                Objects.toString(atRefreshInstant.atZone(ZoneId.systemDefault()));
                if (!z) {
                    Log.i(TAG, "accessToken needs to be refreshed. (margin=" + APP_VALIDATED_MARGIN_SECONDS + ")");
                }
                return z;
            } catch (DateTimeParseException e) {
                e.printStackTrace();
                Log.e(TAG, "accessToken expiration is NOT accessible.");
                return false;
            }
        } else {
            Log.e(TAG, "accessToken does NOT exist.");
            return false;
        }
    }

    /**
     * Takes one of three paths: report the stored token, refresh it over HTTP, or sign in again.
     * It returns before any network or sign-in result, which arrives later through the callbacks.
     */
    public final void ensureAccessToken() {
        DispatchHolder dispatchHolder = this.mListener;
        Context context = this.mContext;
        String accessToken = TokenPrefs.getAccessToken(context);
        boolean accessTokenStatus = accessToken.length() > 0 && isAccessTokenValid();
        if (accessTokenStatus) {
            Log.i(TAG, "accessToken is valid.");
            dispatchHolder.onTokenUpdated(accessToken, TokenPrefs.getApiServerUrl(context), false);
            return;
        }
        // The refresh token is stored encrypted and is decrypted through the DispatchHolder
        // singleton only when it is non-empty.
        String refreshToken = this.mContext.getSharedPreferences("token_manager_prefs", 0).getString("prefs_refresh_token", "");
        if (refreshToken != null && refreshToken.length() > 0) {
            refreshToken = DispatchHolder.getInstance().decryptString(refreshToken);
        }
        boolean refreshTokenStatus = false;
        if (refreshToken.length() > 0) {
            try {
                // If the expiry cannot be parsed, refreshTokenStatus stays false and the sign-in
                // path is taken.
                Instant rtExpireInstant = Instant.parse(this.mContext.getSharedPreferences("token_manager_prefs", 0).getString("prefs_refresh_token_lifetime_in_utc", ""));
                refreshTokenStatus = Instant.now().isBefore(rtExpireInstant);
                Objects.toString(rtExpireInstant.atZone(ZoneId.systemDefault()));
            } catch (DateTimeParseException e) {
                e.printStackTrace();
                Log.i(TAG, "refreshToken expiration is NOT accessible.");
            }
        }
        if (!refreshTokenStatus) {
            SaServiceClient wrapper = this.mSaServiceWrapper;
            if (wrapper == null) {
                wrapper = new SaServiceClient();
                wrapper.connection = new SaServiceConnection(wrapper);
                wrapper.tokenListener = new SaCallbackStub(wrapper);
                wrapper.context = context;
                this.mSaServiceWrapper = wrapper;
            }
            SaSignInCallback saSignInCallback = new SaSignInCallback(0, this);
            // An attached callback or a bind still pending means a request is in flight. The
            // repeat call then reports 44 rather than queueing.
            if (wrapper.callback != null || wrapper.pending) {
                Log.i("SyteRex.SAServiceWrapper", "Ignore consecutive request");
                accessTokenStatus = false;
            } else {
                wrapper.callback = saSignInCallback;
                // With no bound service, binding is started and pending is set. A successful bind
                // counts as success here, so no failure is reported now.
                if (wrapper.service == null) {
                    Intent intent = new Intent();
                    intent.setAction("com.msc.action.samsungaccount.REQUEST_SERVICE");
                    intent.setClassName("com.osp.app.signin", "com.msc.sa.service.RequestService");
                    if (!wrapper.context.bindService(intent, wrapper.connection, Context.BIND_AUTO_CREATE)) {
                        Log.e("SyteRex.SAServiceWrapper", "SA Service binding has been failed.");
                        // The callback is cleared so a later call can try binding again.
                        wrapper.callback = null;
                        accessTokenStatus = false;
                    } else {
                        wrapper.pending = true;
                        accessTokenStatus = true;
                    }
                } else {
                    // Already bound: the request is made directly, then the service is
                    // disconnected and the callback cleared, and requestAuthCode's result decides
                    // success.
                    boolean authTokenRequested = wrapper.requestAuthCode();
                    wrapper.disconnect();
                    wrapper.callback = null;
                    accessTokenStatus = authTokenRequested;
                }
            }
            // Every failure on the sign-in path reports 44. On success nothing is reported here,
            // because the outcome arrives through SaSignInCallback.
            if (!accessTokenStatus) {
                dispatchHolder.onTokenFetchFailed(44);
                return;
            }
            return;
        }
        if (this.mAuthClient == null) {
            this.mAuthClient = new AuthApiClient(TokenPrefs.getPrefs(context).getString("prefs_auth_server_url", ""), TokenPrefs.getApiServerUrl(context));
        }
        Log.i(TAG, "request to refresh accessToken to SA server");
        AuthApiClient authApiClient = this.mAuthClient;
        String clientId = SecureDataProvider.decodeString();
        String clientSecret = SecureDataProvider.getAppSecret();
        // Built with mode 2 here, against 0 in validateAccessToken.
        TokenResponseCallback callback = new TokenResponseCallback(this, 2);
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.scheme("https");
        urlBuilder.host((String) authApiClient.mAuthHost);
        urlBuilder.addPathSegments("auth/oauth2/token");
        HttpUrl url = urlBuilder.build();
        // Used as two parallel lists, names in first and values in second, which the loop below
        // pairs by index.
        AppDataTask bodyBuilder = new AppDataTask(2);
        bodyBuilder.add("grant_type", "refresh_token");
        bodyBuilder.add("refresh_token", refreshToken);
        bodyBuilder.add("client_id", clientId);
        bodyBuilder.add("client_secret", clientSecret);
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < ((ArrayList) bodyBuilder.first).size(); i++) {
            // addEncoded treats each pair as already percent-encoded, so escape sequences already
            // in a value are kept rather than escaped again.
            form.addEncoded((String) ((ArrayList) bodyBuilder.first).get(i), (String) ((ArrayList) bodyBuilder.second).get(i));
        }
        FormBody body = form.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", body);
        Request req = requestBuilder.build();
        OkHttpClient client = (OkHttpClient) authApiClient.mHttpClient;
        // Enqueued asynchronously, so the response reaches the callback on OkHttp's thread after
        // this method has returned.
        client.newCall(req).enqueue(new AppDataTask(authApiClient, 1, callback));
    }

    /**
     * Checks the stored token with the server instead of relying on the local expiry. Without a
     * token it asks the listener to reset tokens rather than reporting a failure code.
     */
    public final void validateAccessToken() {
        Context context = this.mContext;
        String accessToken = TokenPrefs.getAccessToken(context);
        if (accessToken.length() > 0) {
            if (this.mAuthClient == null) {
                this.mAuthClient = new AuthApiClient(TokenPrefs.getPrefs(context).getString("prefs_auth_server_url", ""), TokenPrefs.getApiServerUrl(context));
            }
            Log.i(TAG, "request to validate accessToken to SA server");
            AuthApiClient authApiClient = this.mAuthClient;
            String clientId = SecureDataProvider.decodeString();
            String clientSecret = SecureDataProvider.getAppSecret();
            TokenResponseCallback callback = new TokenResponseCallback(this, 0);
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
            urlBuilder.scheme("https");
            // Targets the API host, unlike the refresh request, which goes to the auth host.
            urlBuilder.host((String) authApiClient.mApiHost);
            urlBuilder.addPathSegments("v2/license/security/authorizeToken");
            // Query name and value are percent-encoded as query components.
            urlBuilder.addQueryParameter("authToken", accessToken);
            HttpUrl url = urlBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            // Base64 flag 2 is NO_WRAP, which keeps the encoded client credentials free of line
            // breaks that would corrupt the header value.
            String authCloudBase = "Basic " + Base64.encodeToString((clientId + ":" + clientSecret).getBytes(StandardCharsets.UTF_8), 2);
            requestBuilder.addHeader("Authorization", authCloudBase);
            requestBuilder.addHeader("x-osp-appId", clientId);
            requestBuilder.url(url);
            Request req = requestBuilder.build();
            OkHttpClient client = (OkHttpClient) authApiClient.mHttpClient;
            client.newCall(req).enqueue(new AppDataTask(authApiClient, 1, callback));
            return;
        }
        Log.e(TAG, "accessToken does NOT exist.");
        this.mListener.resetTokens();
    }
}
