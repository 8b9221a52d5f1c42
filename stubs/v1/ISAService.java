/*
 * Client side of the account (sign-in) service's binder interface "com.msc.sa.aidl.ISAService",
 * which the account app on the device serves. Stand-in written from its callers.
 */
package v1;

import android.os.IInterface;

public interface ISAService extends IInterface {
    String DESCRIPTOR = "com.msc.sa.aidl.ISAService";
}
