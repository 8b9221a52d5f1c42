// Stand-in for the Kotlin standard library's sequence that may be iterated only once.
package v3;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class a_2 implements Iterable {
    public final AtomicReference a;

    public a_2(Iterable sequence) {
        this.a = new AtomicReference(sequence);
    }

    @Override
    public Iterator iterator() {
        Iterable sequence = (Iterable) a.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
