// Stand-in for the protocol buffers library's immutable byte string: a leaf or a rope (V2.B_2).
package V2;

public abstract class e_2 {
    public abstract int size();

    /** Whether the tree under this string is balanced; a leaf always is. */
    public boolean l() {
        return true;
    }

    /** The depth of the tree under this string; a leaf has depth 0. */
    public int depth() {
        return 0;
    }
}
