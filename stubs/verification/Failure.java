// Stand-in for an outside library's checked value: a specification result that a caller reads
// with getResult.
package verification;

public abstract class Failure {
    public Failure() {
    }

    public abstract Object getResult();

    /** The message told when a value fails its specification. */
    public String messageOf(Float value) {
        return "Specification failed for value: " + value;
    }
}
