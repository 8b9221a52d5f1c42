// Stand-in for the Kotlin descriptor library's property accessor descriptor (a function descriptor).
package y2;

public interface k_2 extends v2.s_2 {
}
