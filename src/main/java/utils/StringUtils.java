/*
 * A static Parcel helper.
 */
package utils;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Parcel helpers for the account service callback.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** Reads a Bundle written with writeTypedObject: a non-zero marker, then the Bundle. */
    public static Object readTypedObject(Parcel parcel) {
        // A zero marker means null was written; otherwise the Bundle follows at once. The marker
        // int is consumed in both cases.
        if (parcel.readInt() == 0) {
            return null;
        }
        return Bundle.CREATOR.createFromParcel(parcel);
    }
}
