// Stand-in for the Kotlin reflection library's internal error.
package V1;

public final class f_2 extends Error {
    public final int kind;

    public f_2(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
