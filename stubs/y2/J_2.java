// Stand-in for the Kotlin descriptor library's property descriptor: h tells a mutable property,
// v and w are its dispatch and extension receivers (null when absent).
package y2;

public class J_2 {
    public final String name;
    public final boolean h;
    public final Object v;
    public final Object w;

    public J_2(String name, boolean mutable, Object dispatchReceiver, Object extensionReceiver) {
        this.name = name;
        this.h = mutable;
        this.v = dispatchReceiver;
        this.w = extensionReceiver;
    }

    @Override
    public String toString() {
        return (h ? "var " : "val ") + name;
    }
}
