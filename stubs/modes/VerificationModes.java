// Stand-in for an outside library's verification-mode switch table: 0 strict (throw), 1 log,
// 2 quiet.
package modes;

public final class VerificationModes {
    private static final int[] MODES = {0, 1, 2};

    private VerificationModes() {
    }

    public static int getMode(int ordinal) {
        return MODES[ordinal];
    }
}
