// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: a flexible type with lower and upper bounds.
package typemodel;

public class RangeType extends ResolvedType {
    public final PlainType lower;
    public final PlainType upper;

    public RangeType(PlainType lower, PlainType upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RangeType && lower.equals(((RangeType) other).lower) && upper.equals(((RangeType) other).upper);
    }

    @Override
    public int hashCode() {
        return lower.hashCode() * 31 + upper.hashCode();
    }

    @Override
    public String toString() {
        return "(" + lower + ".." + upper + ")";
    }
}
