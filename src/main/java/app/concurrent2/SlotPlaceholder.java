/*
 * An immutable marker that carries only the ring index it was created for and stores nothing else.
 */
package app.concurrent2;

/**
 * Marks a slot of a copied ring whose element was claimed under this index but not yet written.
 */
public final class SlotPlaceholder {
    public final int index;

    public SlotPlaceholder(int index) {
        this.index = index;
    }
}
