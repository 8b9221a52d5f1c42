// Stand-in for the Kotlin coroutines library's thread context element.
package x3;

public interface p_2 extends Z1.e_2 {
}
