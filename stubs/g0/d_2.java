// Stand-in for an outside library's callback that is told when a pass ends.
package g0;

public interface d_2 {
    void a();
}
