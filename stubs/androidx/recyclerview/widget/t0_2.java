// Stand-in for an obfuscated internal of RecyclerView: a view-info record (a flags: 1 disappeared, 4 pre, 8 post; b pre-layout, c post-layout info), pooled in d.
package androidx.recyclerview.widget;

import java.util.ArrayDeque;

public class t0_2 {
    public static final Pool d = new Pool();

    public int a;
    public RecyclerView.ItemAnimator.ItemHolderInfo b;
    public RecyclerView.ItemAnimator.ItemHolderInfo c;

    public static t0_2 a() {
        t0_2 record = d.acquire();
        return record == null ? new t0_2() : record;
    }

    public static class Pool {
        private final ArrayDeque<t0_2> free = new ArrayDeque<>();

        public synchronized t0_2 acquire() {
            return free.poll();
        }

        /** Releases a record for reuse. */
        public synchronized void c(t0_2 record) {
            // A record released twice is pooled twice here, whereas the library's simple pool
            // throws IllegalStateException on a second release.
            if (free.size() < 20) {
                free.push(record);
            }
        }
    }
}
