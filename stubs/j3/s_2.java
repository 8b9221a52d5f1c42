// Stand-in for a Kotlin descriptor kind that the declaration visitor takes.
package j3;

public interface s_2 {
}
