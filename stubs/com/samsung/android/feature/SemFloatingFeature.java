// Stands in for the phone maker's platform feature table (com.samsung.android.feature), which
// exists only on its devices. A device's feature values are set through setBoolean by a test or
// the launcher; a feature never set reads as false.
package com.samsung.android.feature;

import java.util.HashMap;
import java.util.Map;

public class SemFloatingFeature {
    private static final SemFloatingFeature sInstance = new SemFloatingFeature();
    private final Map<String, Boolean> mBooleans = new HashMap<>();

    public static SemFloatingFeature getInstance() {
        return sInstance;
    }

    public synchronized boolean getBoolean(String key) {
        Boolean value = mBooleans.get(key);
        return value != null && value;
    }

    public synchronized void setBoolean(String key, boolean value) {
        mBooleans.put(key, value);
    }
}
