// Stand-in for the Kotlin deserializer's package fragment, which finds class data through k.
package i3;

public final class c_2 implements v2.C_2 {
    public final h3.e_2 k;

    public c_2(h3.e_2 classDataFinder) {
        this.k = classDataFinder;
    }
}
