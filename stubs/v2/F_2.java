// Stand-in for the Kotlin descriptor library's package fragment provider.
package v2;

import java.util.Collection;

public interface F_2 {
    /** Adds the package fragments (C_2) of this package to out. */
    void a(U2.c_2 fqName, Collection out);
}
