// Stand-in for the Kotlin descriptor library's protected visibility.
package v2;

public final class Z_2 extends d0_2 {
    public static final Z_2 c = new Z_2();

    private Z_2() {
        super("protected", true);
    }
}
