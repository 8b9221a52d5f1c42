/*
 * A client for a bound remote account service reached through a binder proxy, using public fields
 * that callers fill in. `requestAuthCode` sends a request with a new request number and the
 * registration id, asking for two extra server URLs. `disconnect` releases the registration,
 * unbinds and drops the service reference.
 */
package app.syterex;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public final class SaServiceClient {

    public Context context;
    public String registrationId;
    public SaSignInCallback callback;
    public v1.ISAService service;
    /**
     * Post-incremented on each request, so successive requests get increasing numbers starting
     * from the current value.
     */
    public int requestCount;
    public com.samsung.android.net.wifi.wifiguider.service.diagnosis.syterex.token.SaServiceConnection connection;
    public com.samsung.android.net.wifi.wifiguider.service.diagnosis.syterex.token.SaCallbackStub tokenListener;

    public boolean pending;

    public final boolean requestAuthCode() {
        if (service != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putStringArray("additional", new String[]{"api_server_url", "auth_server_url"});
                // The service's own boolean is returned; an unbound client or a `RemoteException`
                // gives false.
                return ((v1.ISAServiceProxy) service).sendRequest(requestCount++, registrationId, bundle);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public final void disconnect() {
        // Cleared even when no service is bound.
        pending = false;
        if (service == null) {
            return;
        }
        // Without a registration id the release is skipped, but the connection is still unbound.
        if (registrationId != null) {
            try {
                v1.ISAServiceProxy proxy = (v1.ISAServiceProxy) service;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.msc.sa.aidl.ISAService");
                    data.writeString(registrationId);
                    // Transaction 2 releases this callback registration
                    proxy.remote.transact(2, data, reply, 0);
                    reply.readException();
                    reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        context.unbindService(connection);
        // With service null, a second disconnect returns early and requestAuthCode sends
        // nothing.
        service = null;
    }
}
