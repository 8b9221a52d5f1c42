// Stand-in for the Kotlin standard library's result helpers.
package V1;

public final class i_2 {
    private i_2() {
    }

    /** The exception of a failed result, or null for a value. */
    public static Throwable a(Object result) {
        return result instanceof h_2 ? ((h_2) result).a : null;
    }
}
