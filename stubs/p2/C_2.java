// Stand-in for the Kotlin reflection library's declaration container (the class or package that
// declares the reflected members).
package p2;

public class C_2 {
    public final Class a;

    public C_2(Class jClass) {
        this.a = jClass;
    }
}
