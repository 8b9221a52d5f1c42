// Stand-in for the Kotlin coroutines library's dispatched task base class.
package x3;

public class i_2 {
    public i_2() {
    }
}
