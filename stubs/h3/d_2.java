// Stand-in for the Kotlin deserializer's class data (the class id and its metadata).
package h3;

public final class d_2 {
    public final U2.b_2 a;
    public final Object b;

    public d_2(U2.b_2 classId, Object metadata) {
        this.a = classId;
        this.b = metadata;
    }
}
