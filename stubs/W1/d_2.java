// Stand-in for the Kotlin standard library's abstract read-only list, whose size is g().
package W1;

import java.util.AbstractList;

public abstract class d_2 extends AbstractList {
    public abstract int g();

    @Override
    public final int size() {
        return g();
    }
}
