// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: converts a declared variance (1 invariant, 2 in, 3 out) to a type variance (0, 1, 2).
package variance;

public final class Variances {
    private Variances() {
    }

    public static int convert(int variance) {
        if (variance < 1 || variance > 3) {
            throw new IllegalArgumentException("variance " + variance);
        }
        return variance - 1;
    }
}
