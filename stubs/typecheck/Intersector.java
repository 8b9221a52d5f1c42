// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: intersects simple types.
package typecheck;

import typemodel.PlainType;
import typemodel.ResolvedType;
import typemodel.TypeCtor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class Intersector {
    public static final Intersector INSTANCE = new Intersector();

    /** Drops duplicates and types that another one already is a subtype of; one left is the result. */
    public ResolvedType intersect(List types) {
        LinkedHashSet<PlainType> unique = new LinkedHashSet<>(types);
        ArrayList<PlainType> kept = new ArrayList<>();
        boolean nullable = true;
        for (PlainType type : unique) {
            nullable &= type.nullable;
            boolean covered = false;
            for (PlainType other : unique) {
                if (other != type && TypeOps.isSubtype(other, type)) {
                    covered = true;
                    break;
                }
            }
            if (!covered) {
                kept.add(type.withNullability(false));
            }
        }
        if (kept.size() == 1) {
            return kept.get(0).withNullability(nullable);
        }
        StringBuilder name = new StringBuilder("{");
        for (PlainType type : kept) {
            name.append(name.length() > 1 ? " & " : "").append(type);
        }
        return new PlainType(new TypeCtor(name.append('}').toString(), TypeCtor.NOT_DENOTABLE, null, kept), null, nullable);
    }
}
