// Stand-in for the Kotlin descriptor library's property setter descriptor (a function descriptor).
package y2;

public interface L extends v2.s_2 {
}
