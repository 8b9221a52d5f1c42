// Stand-in for the Kotlin reflection library's lazy Java package fragment: l.d finds its classes.
package I2;

public final class s_2 {
    public final Context l;

    public s_2(ClassLookup lookup) {
        this.l = new Context(lookup);
    }

    /** Stands in for the resolver context of the fragment. */
    public static final class Context {
        public final ClassLookup d;

        public Context(ClassLookup lookup) {
            this.d = lookup;
        }
    }

    /** Stands in for the fragment's class finder. */
    public interface ClassLookup {
        v2.e_2 v(U2.f_2 name, B2.q_2 javaClass);
    }
}
