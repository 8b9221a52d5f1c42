// Stand-in for the Kotlin standard library's error for a when-expression that matched no branch.
package errors;

public final class UnexpectedBranchException extends RuntimeException {
    public UnexpectedBranchException(int flags) {
        super();
    }
}
