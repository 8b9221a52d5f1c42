// Stand-in for the Kotlin coroutines library's Android main-dispatcher factory, the service that
// the service registry loads.
package y3;

public final class a_2 {
    public a_2() {
    }
}
