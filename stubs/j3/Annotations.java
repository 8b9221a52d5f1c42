// Stand-in for the Kotlin descriptor library's annotation list of a descriptor.
package j3;

import java.util.Collection;

public final class Annotations {
    public final Collection names;

    public Annotations(Collection names) {
        this.names = names;
    }

    /** Whether an annotation with this fully qualified name is present. */
    public boolean f(U2.c_2 fqName) {
        return names.contains(fqName);
    }
}
