// Stand-in for the Kotlin runtime's enum "when" mapping (obfuscated): turns a 1-based enum number into its ordinal.
package enums;

public final class EnumSupport {
    private EnumSupport() {
    }

    /** 1-based enum numbers (0 stands for a null enum value) to ordinals. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
