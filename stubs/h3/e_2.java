// Stand-in for the Kotlin deserializer's class data finder.
package h3;

public interface e_2 {
    /** The class data for this class id, or null. */
    d_2 c(U2.b_2 classId);
}
