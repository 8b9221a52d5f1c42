// Stand-in for the Kotlin standard library's array functions.
package W1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class i_2 {
    private i_2() {
    }

    /** A new list with the array's elements. */
    public static List u0(Object[] array) {
        return new ArrayList(Arrays.asList(array));
    }
}
