// Stand-in for the Kotlin reflection library's mutable property with one receiver.
package p2;

public final class I_2 extends PropertyRef {
    public I_2(C_2 container, y2.J_2 descriptor) {
        super(container, descriptor);
    }
}
