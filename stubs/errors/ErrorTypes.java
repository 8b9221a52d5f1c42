// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: makes error types.
package errors;

import typemodel.PlainType;
import typemodel.TypeCtor;

public final class ErrorTypes {
    private ErrorTypes() {
    }

    public static PlainType create(ErrorKind kind, String[] arguments) {
        return new PlainType(new TypeCtor(String.format(kind.format, (Object[]) arguments), TypeCtor.ERROR, null, null), null, false);
    }
}
