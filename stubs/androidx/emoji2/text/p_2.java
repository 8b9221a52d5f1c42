// Stand-in for the Kotlin coroutines library's marker symbol (a named constant compared by
// identity), which the obfuscated build placed in this package.
package androidx.emoji2.text;

public final class p_2 {
    public final String a;
    public final int b;

    public p_2(String name, int kind) {
        this.a = name;
        this.b = kind;
    }

    @Override
    public String toString() {
        return "<" + a + ">";
    }
}
