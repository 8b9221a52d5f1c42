// Stand-in for the Kotlin reflection library's property object base: the container and the
// property's descriptor.
package p2;

public abstract class PropertyRef {
    public final C_2 a;
    public final y2.J_2 b;

    public PropertyRef(C_2 container, y2.J_2 descriptor) {
        this.a = container;
        this.b = descriptor;
    }
}
