// Stand-in for the Kotlin descriptor library's visibility base class.
package v2;

public abstract class d0_2 {
    public final String a;
    public final boolean b;

    public d0_2(String name, boolean isPublicApi) {
        this.a = name;
        this.b = isPublicApi;
    }

    /**
     * Compares the normalised visibilities by their rank in c0_2.a: 0 when equal, a negative or
     * positive number when less or more visible, null when there is no order between them.
     */
    public Integer a(d0_2 visibility) {
        d0_2 mine = c();
        d0_2 theirs = visibility.c();
        if (mine == theirs) {
            return 0;
        }
        Integer myRank = (Integer) c0_2.a.get(mine);
        Integer theirRank = (Integer) c0_2.a.get(theirs);
        if (myRank == null || theirRank == null || myRank.equals(theirRank)) {
            return null;
        }
        return myRank - theirRank;
    }

    /** The name shown to a reader. */
    public String b() {
        return a;
    }

    /** The Kotlin visibility this one counts as. */
    public d0_2 c() {
        return this;
    }

    @Override
    public final String toString() {
        return b();
    }
}
