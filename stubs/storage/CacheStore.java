// Stand-in for an obfuscated internal of a Kotlin reflection library: a storage manager that makes memoized functions.
package storage;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.ConcurrentHashMap;

public class CacheStore {
    public final String debugName;

    public CacheStore(String debugName) {
        this.debugName = debugName;
    }

    /** The returned function computes each key once; null results are kept too. */
    public Function1 memoize(Function1 compute) {
        ConcurrentHashMap<Object, Object[]> cache = new ConcurrentHashMap<>();
        return key -> cache.computeIfAbsent(key, k -> new Object[] {compute.invoke(k)})[0];
    }
}
