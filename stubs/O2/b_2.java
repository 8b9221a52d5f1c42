// Stand-in for the Kotlin binary-class reader's array-argument visitor that reports to its parent
// argument visitor.
package O2;

public final class b_2 implements N2.m_2 {
    public final N2.l_2 a;
    public final int b;

    public b_2(N2.l_2 parent, int kind) {
        this.a = parent;
        this.b = kind;
    }
}
