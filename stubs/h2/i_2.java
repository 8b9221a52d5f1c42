// Stand-in for the Kotlin standard library's null checks (parameters and platform-call results).
package h2;

public final class i_2 {
    private i_2() {
    }

    /** Throws if a parameter declared non-null is null. */
    public static void e(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    /** Throws if the result of an expression declared non-null is null. */
    public static void d(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
