/*
 * Service side of the account service's ISAService binder (stand-in written from its callers):
 * unpacks the transactions that ISAServiceProxy sends and hands them to the implementation.
 */
package v1;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Unlike an AIDL-generated stub, whose constructor attaches DESCRIPTOR, this one attaches none, so
 * queryLocalInterface gives null and Binder.onTransact answers the interface transaction with a
 * null descriptor.
 */
public abstract class SaServiceStub extends Binder implements ISAService {
    public static final int transactionBase = IBinder.FIRST_CALL_TRANSACTION;

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract String registerCallback(String clientId, IBinder callback);

    public abstract boolean unregisterCallback(String registrationId);

    public abstract boolean sendRequest(int requestId, String registrationId, Bundle extras);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code - transactionBase) {
            case 0:
                data.enforceInterface(DESCRIPTOR);
                String registrationId = registerCallback(data.readString(), data.readStrongBinder());
                reply.writeNoException();
                reply.writeString(registrationId);
                return true;
            case 1:
                data.enforceInterface(DESCRIPTOR);
                boolean released = unregisterCallback(data.readString());
                reply.writeNoException();
                reply.writeInt(released ? 1 : 0);
                return true;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                int requestId = data.readInt();
                String id = data.readString();
                Bundle extras = data.readTypedObject(Bundle.CREATOR);
                boolean sent = sendRequest(requestId, id, extras);
                reply.writeNoException();
                reply.writeInt(sent ? 1 : 0);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
