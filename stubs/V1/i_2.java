// Stand-in for the Kotlin standard library's result helpers (exceptionOrNull, whose JVM name Java
// cannot call).
package V1;

import kotlin.Result;

public final class i_2 {
    private i_2() {
    }

    /** The exception of a failed result, or null for a value. */
    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
