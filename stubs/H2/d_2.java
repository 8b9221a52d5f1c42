// Stand-in for the Kotlin reflection library's lazy Java package fragment provider.
package H2;

public interface d_2 {
    /** The package fragment (I2.s_2) of this package, or null. */
    Object c(U2.c_2 fqName);
}
