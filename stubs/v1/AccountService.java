/*
 * Stand-in for the account (sign-in) app's request service, which this project cannot have: a
 * plain ISAService binder. It registers callbacks and answers each request on the registered
 * ISACallback (transaction 4, onReceiveAuthCode) with the auth code and server URLs that its
 * caller set, or with the caller's error code. The tests and the launcher bind it as the
 * component com.osp.app.signin/com.msc.sa.service.RequestService.
 */
package v1;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class AccountService extends SaServiceStub {
    private final Map<String, IBinder> callbacks = new HashMap<>();
    private int registrations;
    private Bundle answer = new Bundle();
    private boolean success;

    /** Answers requests with this auth code and these server URLs. */
    public void answerAuthCode(String authCode, String authServerUrl, String apiServerUrl) {
        answer = new Bundle();
        answer.putString("authcode", authCode);
        answer.putString("auth_server_url", authServerUrl);
        answer.putString("api_server_url", apiServerUrl);
        success = true;
    }

    /** Answers requests with this error code (a name such as "SAC_0102"). */
    public void answerError(String errorCode) {
        answer = new Bundle();
        answer.putString("error_code", errorCode);
        success = false;
    }

    @Override
    public String registerCallback(String clientId, IBinder callback) {
        String registrationId = "registration-" + (++registrations);
        callbacks.put(registrationId, callback);
        return registrationId;
    }

    @Override
    public boolean unregisterCallback(String registrationId) {
        return callbacks.remove(registrationId) != null;
    }

    @Override
    public boolean sendRequest(int requestId, String registrationId, Bundle extras) {
        IBinder callback = callbacks.get(registrationId);
        if (callback == null) {
            return false;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.msc.sa.aidl.ISACallback");
            data.writeInt(requestId);
            data.writeInt(success ? 1 : 0);
            data.writeTypedObject(new Bundle(answer), 0);
            callback.transact(4, data, reply, 0);
            reply.readException();
            return true;
        } catch (RemoteException e) {
            return false;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
