// Stand-in for the Kotlin descriptor library's public visibility.
package v2;

public final class V_2 extends d0_2 {
    public static final V_2 c = new V_2();

    private V_2() {
        super("public", true);
    }
}
