/*
 * Service connection that, once bound, turns the service binder into an ISAService, stores it on
 * the shared SaServiceClient and registers a callback under the decoded client id. If registration
 * still fails after three attempts, or a pending auth-code request then fails, the client is
 * disconnected. The sign-in owner's listener then gets an error code once, and the client's
 * callback is cleared. Losing the service clears only the stored service.
 */
package com.samsung.android.net.wifi.wifiguider.service.diagnosis.syterex.token;

import app.fragments.FragmentUtils;

import app.syterex.DispatchHolder;
import app.syterex.SaServiceClient;
import app.syterex.SaSignInCallback;

import v1.ISAService;
import v1.ISAServiceProxy;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

public final class SaServiceConnection implements ServiceConnection {
    public final SaServiceClient wrapper;

    public SaServiceConnection(SaServiceClient wrapper) {
        this.wrapper = wrapper;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ISAService service;
        if (iBinder == null) {
            service = null;
        } else {
            // Unless the binder is already a proxy it is wrapped in one; in the same process the
            // proxy's transactions reach the stub directly.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.msc.sa.aidl.ISAService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ISAServiceProxy)) {
                ISAServiceProxy proxy = new ISAServiceProxy();
                service = proxy;
                proxy.remote = iBinder;
            } else {
                service = (ISAService) queryLocalInterface;
            }
        }
        SaServiceClient wrapper = this.wrapper;
        wrapper.service = service;
        // Registering the callback is tried up to three times.
        for (int attempt = 0; attempt < 3; attempt++) {
            try {
                String clientId = SecureDataProvider.decodeString();
                // Each attempt decodes the client id again; a null registration id or a
                // RemoteException moves on to the next attempt.
                wrapper.registrationId = ((ISAServiceProxy) wrapper.service).registerCallback(clientId, wrapper.tokenListener);
                if (wrapper.registrationId != null) {
                    break;
                }
                Log.e("SyteRex.SAServiceWrapper", "registerSACallback has failed");
            } catch (RemoteException e) {
                Log.e("SyteRex.SAServiceWrapper", "registerSaCallback: " + e.toString());
            }
        }
        if (wrapper.registrationId == null) {
            Log.e("SyteRex.SAServiceWrapper", "Register callback has totally failed. Unbind to SA Service");
            wrapper.disconnect();
            SaSignInCallback callback = wrapper.callback;
            if (callback != null) {
                // The owner is cast to TokenManager, so the sign-in callback must belong to one.
                DispatchHolder listener = ((TokenManager) callback.owner).mListener;
                int errorCode;
                try {
                    errorCode = FragmentUtils.indexOfErrorCode("Register callback to SA Service has failed.");
                } catch (IllegalArgumentException e) {
                    errorCode = 49;
                }
                listener.onTokenFetchFailed(errorCode);
                // Cleared after reporting, so the owner is told only once.
                wrapper.callback = null;
                return;
            }
            return;
        }
        // Pending is cleared before the request is made, so a later reconnect does not repeat it,
        // even when this attempt fails.
        if (wrapper.pending) {
            wrapper.pending = false;
            if (!wrapper.requestAuthCode()) {
                Log.e("SyteRex.SAServiceWrapper", "requestAuthCodeToSAService returns false.");
                wrapper.disconnect();
                SaSignInCallback callback = wrapper.callback;
                if (callback != null) {
                    DispatchHolder listener = ((TokenManager) callback.owner).mListener;
                    int errorCode;
                    try {
                        errorCode = FragmentUtils.indexOfErrorCode("AuthCode request to SA Service has failed.");
                    } catch (IllegalArgumentException e) {
                        errorCode = 49;
                    }
                    listener.onTokenFetchFailed(errorCode);
                    wrapper.callback = null;
                }
            }
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        // Only the service is dropped; registrationId and callback stay as they were.
        this.wrapper.service = null;
    }
}
