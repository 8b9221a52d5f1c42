// Stand-in for the Kotlin reflection library's Java class resolver.
package u2;

public interface m_2 {
    /** The Java class descriptor for this class descriptor, or null. */
    I2.j_2 f(v2.e_2 descriptor);
}
