// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: a type constructor (class, type parameter, literal).
package typemodel;

import marks.ConstructorMark;

import java.util.ArrayList;
import java.util.List;

public class TypeCtor implements ConstructorMark {
    public static final int CLASS = 1;
    public static final int FINAL = 2;
    public static final int NOTHING = 4;
    public static final int ANY = 8;
    public static final int INTEGER_LITERAL = 16;
    public static final int LOCAL = 32;
    public static final int NOT_DENOTABLE = 64;
    public static final int STUB = 128;
    public static final int ERROR = 256;

    public final String name;
    public final int flags;
    public final List parameters;
    public final List supertypes;

    public TypeCtor(String name, int flags, List parameters, List supertypes) {
        this.name = name;
        this.flags = flags;
        this.parameters = parameters == null ? new ArrayList() : parameters;
        this.supertypes = supertypes == null ? new ArrayList() : supertypes;
    }

    public boolean has(int flag) {
        return (flags & flag) != 0;
    }

    @Override
    public String toString() {
        return name;
    }
}
