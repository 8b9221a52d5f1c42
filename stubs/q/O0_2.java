// Stand-in for an app-compat internal callback that answers whether it handled a request.
package q;

public interface O0_2 {
    boolean d();
}
