// Stand-in for the Kotlin descriptor library's function descriptor.
package v2;

public interface s_2 {
}
