// Stand-in for the Kotlin descriptor library's member scope.
package e3;

public interface p_2 {
    /** The classifier with this name, or null; location tells where the lookup comes from. */
    v2.g c(U2.f_2 name, D2.b_2 location);
}
