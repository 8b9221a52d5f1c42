// Stand-in for an obfuscated internal of androidx.collection: a long-keyed sparse array whose deleted slots are compacted lazily (garbage).
package arrays;

import java.util.Arrays;

public class IndexedStore {
    public long[] keys = new long[10];
    public Object[] values = new Object[10];
    public int count;
    public boolean garbage;

    public void put(long key, Object value) {
        int index = Arrays.binarySearch(keys, 0, count, key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        // Unlike LongSparseArray, a deleted slot at the insertion point is not reused, and
        // compaction runs whenever garbage is set rather than only when the arrays are full.
        if (garbage) {
            gc();
            index = Arrays.binarySearch(keys, 0, count, key);
        }
        index = ~index;
        if (count == keys.length) {
            keys = Arrays.copyOf(keys, count * 2);
            values = Arrays.copyOf(values, count * 2);
        }
        System.arraycopy(keys, index, keys, index + 1, count - index);
        System.arraycopy(values, index, values, index + 1, count - index);
        keys[index] = key;
        values[index] = value;
        count++;
    }

    public int size() {
        if (garbage) {
            gc();
        }
        return count;
    }

    public Object valueAt(int index) {
        if (garbage) {
            gc();
        }
        return values[index];
    }

    private void gc() {
        int kept = 0;
        for (int i = 0; i < count; i++) {
            if (values[i] != StoreMarkers.DELETED) {
                keys[kept] = keys[i];
                values[kept++] = values[i];
            }
        }
        Arrays.fill(values, kept, count, null);
        count = kept;
        garbage = false;
    }
}
