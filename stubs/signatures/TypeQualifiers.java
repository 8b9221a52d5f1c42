// Stand-in for an obfuscated internal of a Kotlin reflection library: the nullability and mutability qualifiers of a type in a method signature.
package signatures;

public class TypeQualifiers {
    public final boolean nullable;
    public final boolean mutable;

    public TypeQualifiers(boolean nullable, boolean mutable) {
        this.nullable = nullable;
        this.mutable = mutable;
    }
}
