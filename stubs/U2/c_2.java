// Stand-in for the Kotlin metadata library's fully qualified name ("a.b.C").
package U2;

public final class c_2 {
    public final String a;

    public c_2(String name) {
        this.a = name;
    }

    /** The parent name: everything before the last dot; the root has none. */
    public c_2 e() {
        if (a.isEmpty()) {
            throw new IllegalStateException("root");
        }
        int dot = a.lastIndexOf('.');
        return new c_2(dot < 0 ? "" : a.substring(0, dot));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c_2 && ((c_2) other).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
}
