/*
 * Implements one fixed-size ring segment of a multi-producer queue. The head index, the tail index
 * and two flag bits all live in a single long that is updated atomically. Producers call addLast,
 * which claims the tail slot by compare-and-set on that long and then stores the element. A result
 * of 1 tells the caller to move to a larger segment, and 2 means the queue is closed. allocateNext
 * freezes the segment, copies its live slots into a successor of twice the capacity, and publishes
 * that successor once through the next link, so every thread that freezes the same segment gets
 * the same successor.
 */
package app.concurrent2;

import kotlinx.coroutines.internal.Symbol;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LockFreeQueue {
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_next");
    public static final AtomicLongFieldUpdater stateUpdater = AtomicLongFieldUpdater.newUpdater(LockFreeQueue.class, "_state");
    public static final Symbol REMOVE_FROZEN = new Symbol("REMOVE_FROZEN");
    public final AtomicReferenceArray array;
    public final int capacity;
    private volatile Object _next = null;
    private volatile long _state = 0;
    public final int mask;
    public final boolean singleConsumer;

    public LockFreeQueue(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.mask = capacity - 1;
        this.array = new AtomicReferenceArray(capacity);
        // Capacity must be a power of two, and the mask must be at most 2^30 - 1 so that slot
        // indices fit the 30-bit head and tail fields. Capacity 8 gives mask 7 and 8 & 7 == 0, so
        // it passes; capacity 6 gives 6 & 5 == 4, so it fails.
        if (mask > 1073741823) {
            throw new IllegalStateException("Check failed.".toString());
        }
        if ((capacity & mask) != 0) {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    // State layout: bits 0-29 head, bits 30-59 tail, bits 60-61 flags.
    public final int addLast(Object obj) {
        while (true) {
            long j = stateUpdater.get(this);
            // If bit 61 is set the queue is closed and the result is 2; if only bit 60 is set the
            // segment is frozen and the result is 1.
            if ((0x3000000000000000L & j) != 0) {
                if ((j & 0x2000000000000000L) != 0) {
                    return 2;
                }
                return 1;
            }
            int head = (int) (j & 1073741823);
            int i = (int) ((1152921503533105152L & j) >> 30);
            int i2 = mask;
            // The segment counts as full when tail plus two meets head. With mask 7, head 0 and
            // tail 6, (6 + 2) & 7 == 0, so a segment holds at most capacity - 2 elements.
            if (((i & i2) + 2 & i2) == (head & i2)) {
                return 1;
            }
            // With several consumers, a non-null tail slot means a consumer has not cleared it
            // yet, so the producer may not reuse it.
            if (singleConsumer || this.array.get(i & i2) == null) {
                // The mask keeps the head and flag bits and puts in tail + 1, wrapped to 30 bits.
                // The slot is written only after this claim succeeds.
                if (stateUpdater.compareAndSet(this, j, 0xf00000003fffffffL & j | (long) ((i + 1) & 1073741823) << 30)) {
                    this.array.set(i & i2, obj);
                    LockFreeQueue lockFreeQueue = this;
                    // If the segment froze before the store, the copy may have taken a
                    // SlotPlaceholder for this index. The element is written over that placeholder
                    // in each successor, and the loop stops at the first successor whose slot no
                    // longer holds it.
                    while ((stateUpdater.get(lockFreeQueue) & 1152921504606846976L) != 0) {
                        lockFreeQueue = lockFreeQueue.allocateNext();
                        AtomicReferenceArray atomicReferenceArray = lockFreeQueue.array;
                        int i4 = lockFreeQueue.mask & i;
                        Object obj2 = atomicReferenceArray.get(i4);
                        if ((obj2 instanceof SlotPlaceholder) && ((SlotPlaceholder) obj2).index == i) {
                            atomicReferenceArray.set(i4, obj);
                        } else {
                            lockFreeQueue = null;
                        }
                        if (lockFreeQueue == null) {
                            break;
                        }
                    }
                    return 0;
                }
                continue;
            }
            int i3 = this.capacity;
            // Segments smaller than 1024, or more than half full, ask to grow. Otherwise the
            // producer spins until the slot is cleared; for example, capacity 2048 with 100
            // elements queued keeps retrying.
            if (i3 < 1024 || ((i - head) & 1073741823) > (i3 >> 1)) {
                break;
            }
        }
        return 1;
    }

    public final LockFreeQueue allocateNext() {
        long j;
        LockFreeQueue lockFreeQueue;
        while (true) {
            // Bit 60 is set only once. After that no addLast can claim a slot here, so the head
            // and tail held in j are final.
            j = stateUpdater.get(this);
            if ((1152921504606846976L & j) != 0) {
                break;
            }
            long frozen = 1152921504606846976L | j;
            if (stateUpdater.compareAndSet(this, j, frozen)) {
                j = frozen;
                break;
            }
        }
        while (true) {
            lockFreeQueue = (LockFreeQueue) nextUpdater.get(this);
            if (lockFreeQueue != null) {
                return lockFreeQueue;
            }
            // The successor is built before it is published. A thread that loses the final race
            // discards its copy and returns the winner's.
            LockFreeQueue successor = new LockFreeQueue(this.capacity * 2, this.singleConsumer);
            int i = (int) (j & 1073741823);
            int i2 = (int) ((1152921503533105152L & j) >> 30);
            while (true) {
                int i3 = this.mask;
                if ((i & i3) == (i2 & i3)) {
                    break;
                }
                Object obj = this.array.get(i3 & i);
                // A slot that has been claimed but not yet written becomes a placeholder tagged
                // with its index, which addLast later replaces.
                if (obj == null) {
                    obj = new SlotPlaceholder(i);
                }
                successor.array.set(successor.mask & i, obj);
                i++;
            }
            // Keeps the head, the tail and the closed bit but clears the frozen bit, so positions
            // carry over unchanged into the larger array.
            stateUpdater.set(successor, 0xefffffffffffffffL & j);
            nextUpdater.compareAndSet(this, null, successor);
        }
    }
}
