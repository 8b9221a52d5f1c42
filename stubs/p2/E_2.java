// Stand-in for the Kotlin reflection library's function object.
package p2;

public final class E_2 {
    public final C_2 a;
    public final v2.s_2 b;

    public E_2(C_2 container, v2.s_2 descriptor) {
        this.a = container;
        this.b = descriptor;
    }
}
