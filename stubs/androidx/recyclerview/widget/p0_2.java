// Stand-in for an obfuscated internal of RecyclerView's StaggeredGridLayoutManager: a full-span item at position c.
package androidx.recyclerview.widget;

public class p0_2 {
    public int c;

    public p0_2(int position) {
        this.c = position;
    }
}
