// Stand-in for an obfuscated internal of androidx.collection: the marker of a deleted slot.
package arrays;

public final class StoreMarkers {
    public static final Object DELETED = new Object();

    private StoreMarkers() {
    }
}
