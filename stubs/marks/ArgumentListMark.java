// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: a marker type.
package marks;

public interface ArgumentListMark {
}
