/*
 * Supplies the client id and app secret used for token requests. The id is decoded in Java from a
 * byte table, and the secret comes from a native method in syterex-lib, which is loaded when the
 * class initializes.
 */
package com.samsung.android.net.wifi.wifiguider.service.diagnosis.syterex.token;

import android.util.Log;

import java.io.UnsupportedEncodingException;

abstract class SecureDataProvider {
    public static final byte[] encodedKey;

    static {
        try {
            System.loadLibrary("syterex-lib");
        } catch (Throwable th) {
            // A load failure is only logged; the class still initializes, and getAppSecret then
            // throws UnsatisfiedLinkError when it is called.
            Log.e("SyteRex.SecureDataProvider", "can't load jni library");
        }
        encodedKey = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    public static String decodeString() {
        String str = "";
        try {
            return new String(decode(encodedKey), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str;
        }
    }

    // The first two bytes are kept; every later byte is XORed with the first or second one by parity.
    private static byte[] decode(byte[] encoded) {
        int i = 2;
        // Arrays shorter than two bytes are returned as the same array, not as a copy.
        if (encoded.length < 2) {
            return encoded;
        }
        byte[] decoded = new byte[encoded.length];
        System.arraycopy(encoded, 0, decoded, 0, 2);
        while (i < encoded.length) {
            int parity = i % 2;
            // Index 5 is odd, so it is XORed with byte 1; index 4 is XORed with byte 0.
            decoded[i] = (byte) (encoded[parity] ^ encoded[i]);
            i++;
        }
        return decoded;
    }

    public static native String getAppSecret();
}
