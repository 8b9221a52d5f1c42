package app.concurrent2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import x3.p_2;

public final class StateFold extends Lambda implements Function2 {
    public static final StateFold COUNTER = new StateFold(2, 0);
    public static final StateFold FIND_FIRST = new StateFold(2, 1);
    public static final StateFold FIND_LAST = new StateFold(2, 2);
    public final int kind;

    public StateFold(int i, int kind) {
        super(i);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Any kind other than 0 or 1 takes the default branch.
        switch (kind) {
            case 0:
                // A non-Integer accumulator counts as 1. An accumulator of 0 yields the p_2
                // element itself; otherwise each p_2 adds one. Other elements leave the
                // accumulator unchanged.
                Z1.e_2 element = (Z1.e_2) o2;
                if (element instanceof p_2) {
                    int intValue = o instanceof Integer ? (Integer) o : 1;
                    if (intValue == 0) {
                        return element;
                    }
                    return Integer.valueOf(intValue + 1);
                }
                return o;
            case 1:
                // Keeps the first p_2 seen; later elements never replace it.
                p_2 found = (p_2) o;
                Z1.e_2 candidate = (Z1.e_2) o2;
                if (found == null) {
                    return candidate instanceof p_2 ? candidate : null;
                }
                return found;
            default:
                // Returns the accumulator unchanged, and anything that is not SegmentArrays throws
                // ClassCastException.
                return (SegmentArrays) o;
        }
    }
}
