// Stand-in for the Kotlin reflection library's read-only property with no receiver.
package p2;

public final class W_2 extends PropertyRef {
    public W_2(C_2 container, y2.J_2 descriptor) {
        super(container, descriptor);
    }
}
