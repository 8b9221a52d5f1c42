// Stand-in for an obfuscated Kotlin standard-library internal: the error of a "when" that matched no branch.
package client;

public class ClientError extends RuntimeException {
    public final int kind;

    public ClientError(int kind) {
        this.kind = kind;
    }
}
