// Stand-in for the Kotlin descriptor library's declaration descriptor visitor: one method per kind
// of descriptor, each given the descriptor and the caller's data.
package v2;

public interface l_2 {
    Object B(s_2 descriptor, Object data);

    Object C(j3.s_2 descriptor, Object data);

    Object G(y2.j_2 descriptor, Object data);

    Object J(y2.K_2 descriptor, Object data);

    Object b(y2.w_2 descriptor, Object data);

    Object i(y2.T_2 descriptor, Object data);

    Object m(y2.J_2 descriptor, Object data);

    Object o(y2.A_2 descriptor, Object data);

    Object p(Object data, y2.B_2 descriptor);

    Object v(y2.k_2 descriptor, Object data);

    Object w(y2.L descriptor, Object data);

    Object y(y2.y_2 descriptor, Object data);

    Object z(y2.D_2 descriptor, Object data);
}
