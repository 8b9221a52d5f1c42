// Stand-in for the Kotlin standard library's lambda base class, which records the arity.
package h2;

public abstract class k_2 {
    public final int arity;

    public k_2(int arity) {
        this.arity = arity;
    }
}
