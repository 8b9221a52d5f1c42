// Stand-in for the Kotlin metadata library's simple name (an identifier of a class or member).
package U2;

public final class f_2 {
    public final String a;

    private f_2(String name) {
        this.a = name;
    }

    public static f_2 e(String name) {
        return new f_2(name);
    }

    public String b() {
        return a;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && ((f_2) other).a.equals(a);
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
