// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: a simple type: constructor, arguments, nullability.
package typemodel;

import marks.ArgumentListMark;
import marks.SimpleTypeMark;

import java.util.ArrayList;
import java.util.List;

public class PlainType extends ResolvedType implements SimpleTypeMark, ArgumentListMark {
    public final TypeCtor ctor;
    public final List arguments;
    public final boolean nullable;
    public final TypeTags tags;

    public PlainType(TypeCtor ctor, List arguments, boolean nullable) {
        this(ctor, arguments, nullable, TypeTags.EMPTY);
    }

    public PlainType(TypeCtor ctor, List arguments, boolean nullable, TypeTags tags) {
        this.ctor = ctor;
        this.arguments = arguments == null ? new ArrayList() : arguments;
        this.nullable = nullable;
        this.tags = tags;
    }

    public PlainType withNullability(boolean nullable) {
        return nullable == this.nullable ? this : new PlainType(ctor, arguments, nullable, tags);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PlainType) || other instanceof NonNullType != this instanceof NonNullType) {
            return false;
        }
        PlainType type = (PlainType) other;
        return ctor.equals(type.ctor) && arguments.equals(type.arguments) && nullable == type.nullable;
    }

    @Override
    public int hashCode() {
        return ctor.hashCode() * 31 + arguments.hashCode() + (nullable ? 1 : 0);
    }

    @Override
    public String toString() {
        return ctor + (arguments.isEmpty() ? "" : arguments.toString()) + (nullable ? "?" : "");
    }
}
