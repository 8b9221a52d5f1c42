// Stand-in for RecyclerView's internal prefetch task (immediate flag, view velocity, distance to the
// item, the RecyclerView and the position), which has no public class.
package androidx.recyclerview.widget;

public final class p_2 {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
    public int e;
}
