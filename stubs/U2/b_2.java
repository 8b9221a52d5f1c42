// Stand-in for the Kotlin metadata library's class id: a package name and a class name within it.
package U2;

public final class b_2 {
    public final c_2 a;
    public final c_2 b;

    public b_2(c_2 packageFqName, c_2 relativeClassName) {
        this.a = packageFqName;
        this.b = relativeClassName;
    }

    public c_2 g() {
        return a;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && ((b_2) other).a.equals(a) && ((b_2) other).b.equals(b);
    }

    @Override
    public int hashCode() {
        return 31 * a.hashCode() + b.hashCode();
    }

    @Override
    public String toString() {
        return a.a.isEmpty() ? b.a : a.a.replace('.', '/') + "/" + b.a;
    }
}
