// Stand-in for the Kotlin descriptor library's visibility table: the rank of each ordered visibility.
package v2;

public final class c0_2 {
    public static final kotlin.collections.builders.MapBuilder a = new kotlin.collections.builders.MapBuilder();

    static {
        a.put(Y_2.c, 0);
        a.put(X_2.c, 0);
        a.put(U_2.c, 1);
        a.put(Z_2.c, 1);
        a.put(V_2.c, 2);
    }

    private c0_2() {
    }
}
