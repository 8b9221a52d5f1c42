// Stand-in for the Kotlin standard library's collection functions.
package W1;

import java.util.List;

public final class n_2 {
    private n_2() {
    }

    /** The first element, or null when the list is empty. */
    public static Object t0(List list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
