// Stand-in for the phone maker's platform class android.os.SemSystemProperties: the device's system
// properties, which a test or the launcher sets.
package android.os;

import java.util.HashMap;
import java.util.Map;

public final class SemSystemProperties {
    private static final Map<String, String> VALUES = new HashMap<>();

    private SemSystemProperties() {
    }

    public static synchronized void set(String key, String value) {
        VALUES.put(key, value);
    }

    public static synchronized String get(String key, String defaultValue) {
        String value = VALUES.get(key);
        return value == null ? defaultValue : value;
    }
}
