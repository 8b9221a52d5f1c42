// Stand-in for the Kotlin standard library's sequence functions.
package v3;

import java.util.ArrayList;
import java.util.List;

public final class l_2 {
    private l_2() {
    }

    /** The elements of the sequence, in order. */
    public static List k0(Iterable sequence) {
        ArrayList list = new ArrayList();
        for (Object element : sequence) {
            list.add(element);
        }
        return list;
    }
}
