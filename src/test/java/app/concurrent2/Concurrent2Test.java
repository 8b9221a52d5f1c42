/*
 * Checks three low-level concurrency helpers through their direct results. A LockFreeQueue is
 * filled until it refuses more elements, frozen so its contents move to a larger successor, then
 * closed by writing its state word directly. The StateFold constants are folded over coroutine
 * context elements, which shows how each treats a state of the wrong kind. The ServiceRegistry
 * check reads a static list filled when the class loads.
 */
package app.concurrent2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.ThreadContextElement;
import kotlinx.coroutines.ThreadContextElementKt;

import org.junit.Test;

public class Concurrent2Test {

    @Test
    public void queueAddsUntilTwoSlotsAreLeftThenCopiesWhenFrozen() {
        // Capacity 8: the six adds below return 0, and the seventh returns 1 once only 8 - 6 = 2
        // slots remain free.
        LockFreeQueue queue = new LockFreeQueue(8, true);
        for (int i = 0; i < 6; i++) {
            assertEquals(0, queue.addLast("e" + i));
        }
        assertEquals(1, queue.addLast("full"));

        // allocateNext freezes the queue and builds the successor; calling it twice must hand back
        // the same successor rather than copying again.
        LockFreeQueue next = queue.allocateNext();
        assertSame(next, queue.allocateNext());
        // A frozen queue refuses adds with the same result 1 as a full one.
        assertEquals(1, queue.addLast("frozen"));
        // The successor doubles the capacity, 8 to 16, and keeps each element at its old index, so
        // e5 stays at 5 and the next add lands at 6.
        assertEquals(16, next.capacity);
        assertEquals("e5", next.array.get(5));
        assertEquals(0, next.addLast("e6"));
        assertEquals("e6", next.array.get(6));

        // The state word is overwritten directly, and the expected add result 2 differs from the 1
        // given for full or frozen.
        LockFreeQueue.stateUpdater.set(next, 0x2000000000000000L);
        assertEquals(2, next.addLast("closed"));
        // A capacity of 6 is refused when the queue is constructed.
        assertThrows(IllegalStateException.class, () -> new LockFreeQueue(6, true));
    }

    @Test
    public void foldsCountFindFirstAndKeepSegments() {
        ThreadContextElement element = ThreadContextElementKt.asContextElement(new ThreadLocal<>(), "first");
        CoroutineContext.Element other = new CoroutineName("other");
        // COUNTER keeps the first thread element itself when the count is 0, adds one to an
        // Integer count (2 to 3), and answers 2 for any state that is not an Integer.
        assertSame(element, StateFold.COUNTER.invoke(0, element));
        assertEquals(3, StateFold.COUNTER.invoke(2, element));
        assertEquals(2, StateFold.COUNTER.invoke("none", element));
        // A context element that is not a ThreadContextElement leaves the count at 5.
        assertEquals(5, StateFold.COUNTER.invoke(5, other));

        assertSame(element, StateFold.FIND_FIRST.invoke(null, element));
        assertNull(StateFold.FIND_FIRST.invoke(null, other));
        ThreadContextElement later = ThreadContextElementKt.asContextElement(new ThreadLocal<>(), "later");
        // FIND_FIRST keeps a state already found, so a later thread element cannot replace it.
        assertSame(element, StateFold.FIND_FIRST.invoke(element, later));

        SegmentArrays segments = new SegmentArrays(null, 2);
        assertEquals(2, segments.handlers.length);
        // FIND_LAST hands back the SegmentArrays state it receives; any other state type fails its
        // cast.
        assertSame(segments, StateFold.FIND_LAST.invoke(segments, element));
        assertThrows(ClassCastException.class, () -> StateFold.FIND_LAST.invoke("x", element));
    }

    @Test
    public void registryListsTheLoadedServices() {
        // Exactly one service is expected, the Android dispatcher factory.
        assertEquals(1, ServiceRegistry.services.size());
        assertTrue(ServiceRegistry.services.get(0) instanceof kotlinx.coroutines.android.AndroidDispatcherFactory);
    }
}
