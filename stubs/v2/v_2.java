// Stand-in for the Kotlin descriptor library's package fragment helpers.
package v2;

import java.util.ArrayList;
import java.util.List;

public final class v_2 {
    private v_2() {
    }

    /** The provider's package fragments for this package, in the order it gives them. */
    public static List i(F_2 provider, U2.c_2 fqName) {
        ArrayList fragments = new ArrayList();
        provider.a(fqName, fragments);
        return fragments;
    }
}
