// Stand-in for a Kotlin descriptor kind that the declaration visitor takes.
package y2;

public interface w_2 {
}
