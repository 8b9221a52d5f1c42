// Stand-in for the Kotlin standard library's list functions.
package m2;

import java.util.Collections;
import java.util.List;

public final class A_2 {
    private A_2() {
    }

    /** A read-only list holding only this element. */
    public static List H(Object element) {
        return Collections.singletonList(element);
    }
}
