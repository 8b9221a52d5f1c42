// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: a table of names read from class metadata.
package names;

public interface NameTable {
    String getString(int index);

    String getQualifiedName(int index);

    boolean isLocalName(int index);
}
