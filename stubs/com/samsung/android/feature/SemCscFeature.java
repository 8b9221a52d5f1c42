// Stand-in for the phone maker's platform class SemCscFeature: the device's carrier (CSC) features,
// which a test or the launcher sets.
package com.samsung.android.feature;

import java.util.HashMap;
import java.util.Map;

public final class SemCscFeature {
    private static final SemCscFeature INSTANCE = new SemCscFeature();
    private final Map<String, String> values = new HashMap<>();

    public static SemCscFeature getInstance() {
        return INSTANCE;
    }

    public synchronized void setString(String key, String value) {
        values.put(key, value);
    }

    /** An unset feature reads as "". */
    public synchronized String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
