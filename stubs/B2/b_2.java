// Stand-in for the pager's page-scroll accessibility provider, which holds its pager in g.
package B2;

public final class b_2 {
    public final Object g;

    public b_2(Object pager) {
        this.g = pager;
    }
}
