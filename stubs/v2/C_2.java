// Stand-in for the Kotlin descriptor library's package fragment.
package v2;

public interface C_2 {
}
