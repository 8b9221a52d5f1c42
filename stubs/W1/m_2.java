// Stand-in for the Kotlin standard library's sequence over an iterator.
package W1;

import java.util.Iterator;

public final class m_2 implements Iterable {
    public final int kind;
    public final Iterator iterator;

    public m_2(int kind, Iterator iterator) {
        this.kind = kind;
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return iterator;
    }
}
