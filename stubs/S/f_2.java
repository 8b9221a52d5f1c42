// Stand-in for an outside library's callback that names an index (-1 when none).
package S;

public interface f_2 {
    int j();
}
