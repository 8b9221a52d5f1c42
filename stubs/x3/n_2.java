// Stand-in for the Kotlin coroutines library's debug strings.
package x3;

public final class n_2 {
    private n_2() {
    }

    /** The object's identity hash code in hexadecimal. */
    public static String a(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
