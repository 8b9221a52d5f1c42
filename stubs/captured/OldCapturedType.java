// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: a captured type of the old inference.
package captured;

import marks.CapturedTypeMark;
import typecheck.CapturedCtor;
import typemodel.PlainType;
import typemodel.ResolvedType;

public class OldCapturedType extends PlainType implements CapturedTypeMark {
    /** 0: from a subtyping check, 1: for an incorporation, 2: from an expression. */
    public final int status;
    public final ResolvedType lowerType;

    public OldCapturedType(CapturedCtor ctor, int status, ResolvedType lowerType, boolean nullable) {
        super(ctor, null, nullable);
        this.status = status;
        this.lowerType = lowerType;
    }
}
