// Stand-in for the profile installer's diagnostics callback: a diagnostic and the install result.
package m1;

public interface a_2 {
    void k();

    void n(int code, Object data);
}
