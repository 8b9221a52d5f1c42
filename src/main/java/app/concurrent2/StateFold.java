/*
 * Provides three two-argument functions for folding over a coroutine context's elements, chosen by
 * kind. The shared instances COUNTER, FIND_FIRST and FIND_LAST carry kinds 0, 1 and 2. Each call
 * gets the running accumulator and one element and returns the next accumulator.
 */
package app.concurrent2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.ThreadContextElement;

public final class StateFold extends Lambda implements Function2 {
    public static final StateFold COUNTER = new StateFold(2, 0);
    public static final StateFold FIND_FIRST = new StateFold(2, 1);
    public static final StateFold FIND_LAST = new StateFold(2, 2);
    public final int kind;

    public StateFold(int arity, int kind) {
        // An arity of 2 matches invoke's two parameters: the accumulator and the element.
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            case 0:
                // A non-Integer accumulator counts as 1. An accumulator of 0 yields the
                // ThreadContextElement itself; otherwise each one adds one. Other elements leave the
                // accumulator unchanged.
                CoroutineContext.Element element = (CoroutineContext.Element) o2;
                if (element instanceof ThreadContextElement) {
                    // Example: folding elements A and B, both ThreadContextElement, from 0 returns
                    // A at the first step. At the second step A is not an Integer, so it counts as
                    // 1 and the result is 2.
                    int intValue = o instanceof Integer ? (Integer) o : 1;
                    if (intValue == 0) {
                        return element;
                    }
                    return Integer.valueOf(intValue + 1);
                }
                return o;
            case 1:
                // Keeps the first ThreadContextElement seen; later elements never replace it.
                ThreadContextElement found = (ThreadContextElement) o;
                CoroutineContext.Element candidate = (CoroutineContext.Element) o2;
                if (found == null) {
                    // A null result keeps the search open, so the next element is checked again.
                    return candidate instanceof ThreadContextElement ? candidate : null;
                }
                return found;
            default:
                // Any kind other than 0 or 1 ignores the element and returns the accumulator
                // unchanged, cast to SegmentArrays.
                return (SegmentArrays) o;
        }
    }
}
