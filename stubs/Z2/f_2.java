// Stand-in for the Kotlin metadata library's class-literal value (a class id and array depth).
package Z2;

public final class f_2 {
    public final U2.b_2 a;
    public final int b;

    public f_2(U2.b_2 classId, int arrayDimensions) {
        this.a = classId;
        this.b = arrayDimensions;
    }
}
