// Stand-in for an obfuscated internal of a Kotlin reflection library: turns an internal class name into a JVM descriptor; primitive descriptors pass through.
package binary;

import functions.Action;

public final class Descriptors {
    public static final Action MAPPER = value -> {
        String type = (String) value;
        return type.length() > 1 ? "L" + type + ";" : type;
    };

    private Descriptors() {
    }
}
