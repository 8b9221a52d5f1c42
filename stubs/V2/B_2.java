// Stand-in for the protocol buffers library's rope byte string: the concatenation of e and f.
package V2;

public final class B_2 extends e_2 {
    /** The least length of a balanced rope of each depth: Fibonacci numbers, then the int limit. */
    public static final int[] j;

    static {
        java.util.ArrayList<Integer> lengths = new java.util.ArrayList<>();
        int first = 1;
        int second = 1;
        while (first > 0) {
            lengths.add(first);
            int next = first + second;
            first = second;
            second = next;
        }
        lengths.add(Integer.MAX_VALUE);
        j = new int[lengths.size()];
        for (int i = 0; i < j.length; i++) {
            j[i] = lengths.get(i);
        }
    }

    public final int d;
    public final e_2 e;
    public final e_2 f;
    public final int g;

    public B_2(e_2 left, e_2 right) {
        this.e = left;
        this.f = right;
        this.d = left.size() + right.size();
        this.g = Math.max(left.depth(), right.depth()) + 1;
    }

    @Override
    public int size() {
        return d;
    }

    @Override
    public boolean l() {
        return g < j.length && d >= j[g];
    }

    @Override
    public int depth() {
        return g;
    }
}
