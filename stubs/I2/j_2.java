// Stand-in for the Kotlin reflection library's lazy Java class descriptor.
package I2;

public final class j_2 {
    public final v2.e_2 a;

    public j_2(v2.e_2 descriptor) {
        this.a = descriptor;
    }
}
