// Stand-in for the Kotlin reflection library's Java class wrapper.
package B2;

public final class q_2 {
    public final Class a;

    public q_2(Class klass) {
        this.a = klass;
    }

    /** The fully qualified name, with nested classes joined by dots. */
    public U2.c_2 c() {
        return new U2.c_2(a.getName().replace('$', '.'));
    }
}
