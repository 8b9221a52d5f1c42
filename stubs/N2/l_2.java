// Stand-in for the Kotlin binary-class reader's annotation argument visitor.
package N2;

public interface l_2 {
    /** A plain argument value. */
    void u(U2.f_2 name, Object value);

    /** An enum entry argument. */
    void q(U2.f_2 name, U2.b_2 enumClassId, U2.f_2 enumEntryName);

    /** A class literal argument. */
    void f(U2.f_2 name, Z2.f_2 value);

    /** A nested annotation argument; the visitor for its arguments, or null to skip. */
    l_2 l(U2.b_2 classId, U2.f_2 name);

    /** An array argument; the visitor for its elements, or null to skip. */
    m_2 t(U2.f_2 name);

    /** The end of the arguments. */
    void a();
}
