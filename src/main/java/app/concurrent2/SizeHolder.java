/*
 * Holds an int size field that is read and changed atomically through the static sizeUpdater,
 * which all instances share.
 */
package app.concurrent2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class SizeHolder {
    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(SizeHolder.class, "_size");
    private volatile int _size = 0;
}
