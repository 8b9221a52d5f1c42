// Stand-in for an obfuscated Kotlin standard-library internal: the capacity to give a collection built from another.
package collections;

import java.util.Collection;

public final class Sizes {
    private Sizes() {
    }

    public static int sizeHint(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
