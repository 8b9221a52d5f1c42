// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: any type.
package marks;

public interface TypeMark {
}
