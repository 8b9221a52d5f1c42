// Stand-in for the Kotlin standard library's continuation.
package Z1;

public interface b_2 {
    /** The context. */
    g a();

    /** Resumes with a result. */
    void g(Object result);
}
