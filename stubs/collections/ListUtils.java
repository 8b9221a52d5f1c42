// Stand-in for an obfuscated Kotlin standard-library internal: collection helpers.
package collections;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    /** joinToString with its defaults: null prefix and postfix are empty, a null transform keeps each item. */
    public static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaultsMask) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        boolean firstItem = true;
        for (Object item : items) {
            if (!firstItem) {
                sb.append(separator);
            }
            firstItem = false;
            sb.append(transform == null ? item : transform.invoke(item));
        }
        return sb.append(postfix == null ? "" : postfix).toString();
    }

    public static Object single(List items) {
        if (items.size() != 1) {
            throw new IllegalArgumentException(items.isEmpty() ? "List is empty." : "List has more than one element.");
        }
        return items.get(0);
    }
}
