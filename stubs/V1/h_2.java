// Stand-in for the Kotlin standard library's failed result, which holds the exception.
package V1;

public final class h_2 {
    public final Throwable a;

    public h_2(Throwable exception) {
        this.a = exception;
    }
}
