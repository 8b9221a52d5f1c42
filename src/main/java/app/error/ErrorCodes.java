/*
 * Static helpers that compare a code with an error code and clamp an error code into the table's
 * range.
 */
package app.error;

/**
 * Token error codes are numbered 1 to 49 as in FragmentUtils' tables (49 is "unspecified").
 */
public final class ErrorCodes {
    private ErrorCodes() {
    }

    public static boolean matches(int code, int errorCode) {
        return code == errorCode;
    }

    /** The failure reason reported to analytics: the code itself, or 49 outside the table. */
    public static int toFailureReason(int errorCode) {
        // For example, 12 stays 12, while 0 or 50 both become 49.
        return errorCode >= 1 && errorCode <= 49 ? errorCode : 49;
    }
}
