// Stand-in for an obfuscated internal of a Kotlin reflection library: marks a raw type.
package signatures;

public interface RawMarker {
}
