// Stand-in for the Kotlin standard library's map builder (a read-only map once built).
package X1;

import java.util.HashMap;

public final class f_2 extends HashMap {
}
