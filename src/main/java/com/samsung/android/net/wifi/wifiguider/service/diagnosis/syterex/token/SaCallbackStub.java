/*
 * Binder stub that receives callbacks for the com.msc.sa.aidl.ISACallback interface. Transactions
 * 1, 2, 3, 5 and 6 have their arguments read and dropped; transaction 4 carries the auth-code
 * result. On that result the service client is disconnected and its waiting sign-in callback is
 * taken and cleared. Then either the auth code is exchanged for an access token by an HTTPS form
 * POST that completes asynchronously through OkHttp, or the error is mapped to a code and reported
 * to the token manager's listener.
 */
package com.samsung.android.net.wifi.wifiguider.service.diagnosis.syterex.token;

import app.fragments.FragmentUtils;
import app.fragments.AuthApiClient;

import app.data.AppDataTask;

import app.syterex.SaServiceClient;
import app.syterex.DispatchHolder;
import app.syterex.TokenResponseCallback;

import app.prefs.TokenPrefs;

import utils.StringUtils;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.UUID;

public final class SaCallbackStub extends Binder implements IInterface {
    public final SaServiceClient wrapper;

    public SaCallbackStub(SaServiceClient wrapper) {
        this.wrapper = wrapper;
        // Registers this object as the local implementation for the descriptor, so
        // queryLocalInterface in the same process returns it.
        this.attachInterface(this, "com.msc.sa.aidl.ISACallback");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only codes in the user call range carry the interface token; INTERFACE_TRANSACTION lies
        // outside that range and is answered without the check.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.msc.sa.aidl.ISACallback");
        }
        // Answered with the descriptor.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("com.msc.sa.aidl.ISACallback");
            return true;
        }
        switch (code) {
            case 1:
                // Two ints and a typed object are read and then dropped; cases 2, 3, 5 and 6 do
                // the same.
                data.readInt();
                data.readInt();
                StringUtils.readTypedObject(data);
                break;
            case 2:
                data.readInt();
                data.readInt();
                StringUtils.readTypedObject(data);
                break;
            case 3:
                data.readInt();
                data.readInt();
                StringUtils.readTypedObject(data);
                break;
            case 4:
                // The first int is ignored and the second is the success flag, where nonzero means
                // success.
                data.readInt();
                final boolean isSuccess = data.readInt() != 0;
                final BaseBundle dataBundle = (Bundle) StringUtils.readTypedObject(data);
                // A null result is only logged: no callback runs, and the call still replies
                // without an exception.
                if (dataBundle == null) {
                    Log.e("SyteRex.SAServiceWrapper", "onReceiveAuthCode: resultData is null, so ignore it.");
                } else {
                    Log.i("SyteRex.SAServiceWrapper", "AuthCode has issued. callback has=" + (this.wrapper.callback != null) + " isSuccess=" + isSuccess);
                    for (String key : dataBundle.keySet()) {
                        if (dataBundle.getString(key) != null) {
                            dataBundle.getString(key);
                        } else {
                            dataBundle.getInt(key);
                        }
                    }
                    // Disconnects from the service before the result is handled, whether or not a
                    // callback is waiting.
                    this.wrapper.disconnect();
                    if (this.wrapper.callback != null) {
                        final TokenManager tokenManager = (TokenManager) this.wrapper.callback.owner;
                        // Cleared before use, so a later result on the same client finds no
                        // callback and is not handled twice.
                        this.wrapper.callback = null;
                        if (isSuccess) {
                            final String authCode = dataBundle.getString("authcode");
                            final String authUrl = dataBundle.getString("auth_server_url");
                            final String apiUrl = dataBundle.getString("api_server_url");
                            final Context tmContext = tokenManager.mContext;
                            // Both server URLs are saved first, because a new auth client reads
                            // the auth URL back from these preferences.
                            TokenPrefs.editPrefs(tmContext).putString("prefs_auth_server_url", authUrl).apply();
                            TokenPrefs.getPrefs(tmContext).edit().putString("prefs_api_server_url", apiUrl).apply();

                            // The client is built once per TokenManager; an auth URL saved later
                            // does not change the host of a client that already exists.
                            if (tokenManager.mAuthClient == null) {
                                tokenManager.mAuthClient = new AuthApiClient(
                                        TokenPrefs.getPrefs(tmContext).getString("prefs_auth_server_url", ""),
                                        TokenPrefs.getHttpClient(tmContext)
                                );
                            }
                            Log.i("SyteRex.TokenManager", "request to issue accessToken to SA server");
                            final AuthApiClient client = tokenManager.mAuthClient;
                            String guid = tmContext.getSharedPreferences("token_manager_prefs", Context.MODE_PRIVATE).getString("prefs_guid", "");
                            // A device id is generated only when none is stored, and it is saved
                            // so later token requests send the same physical_address_text.
                            if (guid != null && guid.length() == 0) {
                                guid = UUID.randomUUID().toString();
                                tmContext.getSharedPreferences("token_manager_prefs", Context.MODE_PRIVATE).edit().putString("prefs_guid", guid).apply();
                            }
                            final String clientId = SecureDataProvider.decodeString();
                            final String appSecret = SecureDataProvider.getAppSecret();
                            final TokenResponseCallback callback = new TokenResponseCallback(tokenManager, 1);

                            final HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                            urlBuilder.scheme("https");
                            urlBuilder.host((String) client.mAuthHost);
                            urlBuilder.addPathSegments("auth/oauth2/token");
                            final HttpUrl url = urlBuilder.build();
                            // Holds form names and values in two parallel lists, first and second,
                            // which are read back by index below, so each pair keeps its order.
                            final AppDataTask appDataTask = new AppDataTask(2);
                            appDataTask.add("grant_type", "authorization_code");
                            appDataTask.add("code", authCode);
                            appDataTask.add("client_id", clientId);
                            appDataTask.add("client_secret", appSecret);
                            appDataTask.add("physical_address_text", guid);
                            final FormBody.Builder form = new FormBody.Builder();
                            for (int i = 0; i < ((ArrayList<String>) appDataTask.first).size(); i++) {
                                form.addEncoded(((ArrayList<String>) appDataTask.first).get(i), ((ArrayList<String>) appDataTask.second).get(i));
                            }
                            final FormBody formBody = form.build();
                            final Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(url);
                            requestBuilder.method("POST", formBody);
                            // The call is enqueued rather than executed, so this method returns
                            // before the token arrives; the response goes to an AppDataTask that
                            // holds the client and the TokenResponseCallback.
                            final Request request = requestBuilder.build();
                            ((OkHttpClient) client.mHttpClient).newCall(
                                    request
                            ).enqueue(
                                    new AppDataTask(client, 1, callback)
                            );
                        } else {
                            // The error_code string is mapped to a numeric code; if the lookup
                            // throws IllegalArgumentException or NullPointerException, 49 is
                            // reported instead.
                            final String errorName = dataBundle.getString("error_code");
                            final DispatchHolder listener = tokenManager.mListener;
                            int errorCode;
                            try {
                                errorCode = FragmentUtils.indexOfErrorCode(errorName);
                            } catch (IllegalArgumentException | NullPointerException e) {
                                errorCode = 49;
                            }
                            listener.onTokenFetchFailed(errorCode);
                        }
                    }
                }
                // Code 4 replies here, because its branch returns instead of breaking to the
                // shared reply below.
                reply.writeNoException();
                return true;
            case 5:
                data.readInt();
                data.readInt();
                StringUtils.readTypedObject(data);
                break;
            case 6:
                data.readInt();
                data.readInt();
                StringUtils.readTypedObject(data);
                break;
            default:
                // Unlisted codes go to Binder, which handles the system transactions and returns
                // false for other codes.
                return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        return true;
    }
}
