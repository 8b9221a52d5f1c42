/*
 * Holds one zero-length byte array that every caller shares instead of allocating its own.
 */
package app.concurrent;

/**
 * The shared empty byte array; reading it also makes sure this class is loaded.
 */
public final class SharedBytes {
    public static final byte[] bytes = new byte[0];

    private SharedBytes() {
    }
}
