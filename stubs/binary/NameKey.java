// Stand-in for an obfuscated internal of a Kotlin reflection library: a member name with its JVM descriptor.
package binary;

public class NameKey {
    public final String signature;

    public NameKey(String signature) {
        this.signature = signature;
    }
}
