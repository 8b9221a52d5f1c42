// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: a type argument with its projection kind.
package typemodel;

public class Projection {
    /** Kinds as TypeContext.projectionKind gives them: 0 invariant, 1 in, 2 out. */
    public final int kind;
    public final ResolvedType type;
    public final boolean star;

    public Projection(int kind, ResolvedType type, boolean star) {
        this.kind = kind;
        this.type = type;
        this.star = star;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Projection && ((Projection) other).kind == kind && ((Projection) other).star == star && type.equals(((Projection) other).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode() + kind;
    }

    @Override
    public String toString() {
        return star ? "*" : (kind == 1 ? "in " : kind == 2 ? "out " : "") + type;
    }
}
