// Stand-in for the Kotlin descriptor library's constructor descriptor (a function descriptor).
package y2;

public interface K_2 extends v2.s_2 {
}
