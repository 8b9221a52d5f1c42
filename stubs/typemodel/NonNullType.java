// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: a definitely-not-null type (T & Any).
package typemodel;

public class NonNullType extends PlainType {
    public final PlainType original;

    public NonNullType(PlainType original) {
        super(original.ctor, original.arguments, false, original.tags);
        this.original = original;
    }

    @Override
    public String toString() {
        return original + " & Any";
    }
}
