// Stand-in for an obfuscated internal of RecyclerView: the bounds callback over a LayoutManager's children (a: 0 horizontal, 1 vertical).
package androidx.recyclerview.widget;

import android.view.View;

public class O {
    public final int a;
    public final RecyclerView.LayoutManager b;

    public O(int orientation, RecyclerView.LayoutManager layoutManager) {
        this.a = orientation;
        this.b = layoutManager;
    }

    /** Start of the parent's content area. */
    public int d() {
        return a == 0 ? b.getPaddingLeft() : b.getPaddingTop();
    }

    /** End of the parent's content area. */
    public int c() {
        return a == 0 ? b.getWidth() - b.getPaddingRight() : b.getHeight() - b.getPaddingBottom();
    }

    /** Start of a child with its margin. */
    public int b(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return a == 0 ? b.getDecoratedLeft(view) - params.leftMargin : b.getDecoratedTop(view) - params.topMargin;
    }

    /** End of a child with its margin. */
    public int a(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return a == 0 ? b.getDecoratedRight(view) + params.rightMargin : b.getDecoratedBottom(view) + params.bottomMargin;
    }
}
