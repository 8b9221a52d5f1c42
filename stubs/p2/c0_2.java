// Stand-in for the Kotlin reflection library's read-only property with two receivers.
package p2;

public final class c0_2 extends PropertyRef {
    public c0_2(C_2 container, y2.J_2 descriptor) {
        super(container, descriptor);
    }
}
