/*
 * Proxy for the account service's ISAService binder (stand-in written from its callers).
 * Transactions: 1 registers a callback and answers its registration id, 2 releases it,
 * 3 sends a request (an auth code with the extra values the bundle asks for).
 */
package v1;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ISAServiceProxy implements ISAService {
    /**
     * Unlike an AIDL-generated proxy, which takes its binder in its constructor, this one has
     * none: set remote before any call, or transact throws NullPointerException.
     */
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public String registerCallback(String clientId, IInterface callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(clientId);
            data.writeStrongBinder(callback == null ? null : callback.asBinder());
            remote.transact(SaServiceStub.transactionBase, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public boolean sendRequest(int requestId, String registrationId, Bundle extras) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(requestId);
            data.writeString(registrationId);
            data.writeTypedObject(extras, 0);
            remote.transact(SaServiceStub.transactionBase + 2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
