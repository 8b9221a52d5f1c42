// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: type helpers.
package typemodel;

public final class TypeUtils {
    private TypeUtils() {
    }

    public static boolean isError(ResolvedType type) {
        PlainType plain = type instanceof RangeType ? ((RangeType) type).lower : (PlainType) type;
        return plain.ctor.has(TypeCtor.ERROR);
    }

    public static PlainType upperBound(ResolvedType type) {
        return type instanceof RangeType ? ((RangeType) type).upper : (PlainType) type;
    }
}
