package app.concurrent2;

import x3.p_2;

public final class SegmentArrays {
    public final Object[] slots;
    public final p_2[] handlers;

    /**
     * Both arrays have length i and are paired by index. A negative i throws
     * NegativeArraySizeException.
     */
    public SegmentArrays(Z1.g context, int i) {
        this.slots = new Object[i];
        this.handlers = new p_2[i];
    }
}
