// Stand-in for the Kotlin reflection library's read-only property with one receiver.
package p2;

public final class Z_2 extends PropertyRef {
    public Z_2(C_2 container, y2.J_2 descriptor) {
        super(container, descriptor);
    }
}
