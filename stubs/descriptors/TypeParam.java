// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: a declared type parameter.
package descriptors;

public class TypeParam {
    public final String name;
    private final int variance;

    /** variance: 1 invariant, 2 in, 3 out (0 when unknown). */
    public TypeParam(String name, int variance) {
        this.name = name;
        this.variance = variance;
    }

    public int variance() {
        return variance;
    }
}
