// Stand-in for an obfuscated internal of RecyclerView: bound flags comparing a child's start and end (d, e) with the parent's (b, c).
// Each comparison takes 4 bits of a: 1 greater, 2 equal, 4 less; child start/parent start at bit 0,
// child start/parent end at 4, child end/parent start at 8, child end/parent end at 12.
package androidx.recyclerview.widget;

public class s0_2 {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;

    private static int compare(int x, int y) {
        return x > y ? 1 : x == y ? 2 : 4;
    }

    public boolean a() {
        if ((a & 7) != 0 && (a & compare(d, b)) == 0) {
            return false;
        }
        if ((a & 0x70) != 0 && (a & (compare(d, c) << 4)) == 0) {
            return false;
        }
        if ((a & 0x700) != 0 && (a & (compare(e, b) << 8)) == 0) {
            return false;
        }
        return (a & 0x7000) == 0 || (a & (compare(e, c) << 12)) != 0;
    }
}
