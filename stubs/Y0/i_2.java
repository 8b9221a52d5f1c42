// Stand-in for the scroll helper library's scrolling view: vertical offset, range and extent.
package Y0;

public interface i_2 {
    int x();

    int e();

    int r();
}
