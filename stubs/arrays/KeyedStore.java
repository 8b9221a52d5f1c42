// Stand-in for an obfuscated internal of androidx.collection: an array map (the real SimpleArrayMap) with indexOf for indexOfKey.
package arrays;

import androidx.collection.SimpleArrayMap;

public class KeyedStore extends SimpleArrayMap {
    public KeyedStore(int capacity) {
        super(capacity);
    }

    public int indexOf(Object key) {
        return indexOfKey(key);
    }
}
