// Stand-in for the Kotlin standard library's two-argument function.
package g2;

public interface c_2 {
    Object h(Object first, Object second);
}
