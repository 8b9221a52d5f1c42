// Stand-in for an obfuscated internal of a Kotlin reflection library: the qualified-name table of class metadata.
package protos;

import java.util.List;

public class QualifiedNames {
    public final List entries;

    public QualifiedNames(List entries) {
        this.entries = entries;
    }
}
