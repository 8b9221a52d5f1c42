// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: builds flexible types.
package typemodel;

public final class RangeTypes {
    private RangeTypes() {
    }

    /** Equal bounds give the plain type itself. */
    public static ResolvedType of(ResolvedType lower, ResolvedType upper) {
        return lower.equals(upper) ? lower : new RangeType((PlainType) lower, (PlainType) upper);
    }
}
