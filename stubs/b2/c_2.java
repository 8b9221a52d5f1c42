// Stand-in for the Kotlin standard library's coroutine stack frame.
package b2;

public interface c_2 {
    /** The calling frame, or null. */
    c_2 f();
}
