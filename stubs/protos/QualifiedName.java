// Stand-in for an obfuscated internal of a Kotlin reflection library: one qualified-name entry: its short name, its parent entry (-1 for none) and its kind.
package protos;

public class QualifiedName {
    public final int parentIndex;
    public final int shortNameIndex;
    public final NameKind kind;

    public QualifiedName(int parentIndex, int shortNameIndex, NameKind kind) {
        this.parentIndex = parentIndex;
        this.shortNameIndex = shortNameIndex;
        this.kind = kind;
    }
}
