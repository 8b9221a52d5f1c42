// Stand-in for an obfuscated Kotlin standard-library internal: names a class for messages.
package checks;

public final class ClassNames {
    public static final ClassNames RESOLVER = new ClassNames();

    public String nameOf(Class type) {
        return type.getName();
    }
}
