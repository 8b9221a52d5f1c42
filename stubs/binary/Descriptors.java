// Stand-in for an obfuscated internal of a Kotlin reflection library: turns an internal class name into a JVM descriptor; primitive descriptors pass through.
package binary;

import kotlin.jvm.functions.Function1;

public final class Descriptors {
    public static final Function1 MAPPER = value -> {
        String type = (String) value;
        return type.length() > 1 ? "L" + type + ";" : type;
    };

    private Descriptors() {
    }
}
