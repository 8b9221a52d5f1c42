// Stand-in for the Kotlin descriptor library's private-to-this visibility.
package v2;

public final class Y_2 extends d0_2 {
    public static final Y_2 c = new Y_2();

    private Y_2() {
        super("private_to_this", false);
    }

    @Override
    public String b() {
        return "private/*private to this*/";
    }
}
