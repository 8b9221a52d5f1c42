// Stand-in for the Kotlin descriptor library's internal visibility.
package v2;

public final class U_2 extends d0_2 {
    public static final U_2 c = new U_2();

    private U_2() {
        super("internal", false);
    }
}
