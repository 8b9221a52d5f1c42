// Stand-in for the Kotlin reflection library's mutable property with two receivers.
package p2;

public final class K_2 extends PropertyRef {
    public K_2(C_2 container, y2.J_2 descriptor) {
        super(container, descriptor);
    }
}
