// Stand-in for an obfuscated internal of a Kotlin reflection library: the kind of a qualified-name entry.
package protos;

public enum NameKind {
    CLASS, PACKAGE, LOCAL
}
