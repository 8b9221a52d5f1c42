// Stand-in for the Kotlin reflection library's mutable property with no receiver.
package p2;

public final class G_2 extends PropertyRef {
    public G_2(C_2 container, y2.J_2 descriptor) {
        super(container, descriptor);
    }
}
