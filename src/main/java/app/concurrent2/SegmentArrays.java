/*
 * Holds two arrays allocated side by side with the same length i, one for values and one for
 * ThreadContextElement entries, both empty at creation.
 */
package app.concurrent2;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ThreadContextElement;

public final class SegmentArrays {
    public final Object[] slots;
    public final ThreadContextElement[] handlers;

    public SegmentArrays(CoroutineContext context, int i) {
        this.slots = new Object[i];
        this.handlers = new ThreadContextElement[i];
    }
}
