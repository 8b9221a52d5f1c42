// Stand-in for the Kotlin descriptor library's private visibility.
package v2;

public final class X_2 extends d0_2 {
    public static final X_2 c = new X_2();

    private X_2() {
        super("private", false);
    }
}
