// Stand-in for the view helper library's per-view store, keyed weakly by view.
package viewsupport;

import java.util.WeakHashMap;

public final class ViewTagStore {
    public static final WeakHashMap views = new WeakHashMap();

    private ViewTagStore() {
    }
}
