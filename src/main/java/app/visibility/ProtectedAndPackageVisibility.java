/*
 * Defines one shared visibility named "protected_and_package", marked as public API. It ranks
 * itself against others much as the package visibility does, but it returns no ranking for U_2.c.
 */
package app.visibility;

import kotlin.collections.builders.MapBuilder;

import v2.U_2;
import v2.X_2;
import v2.Y_2;
import v2.Z_2;
import v2.c0_2;
import v2.d0_2;

public final class ProtectedAndPackageVisibility extends d0_2 {
    public static final ProtectedAndPackageVisibility PROTECTED_AND_PACKAGE = new ProtectedAndPackageVisibility("protected_and_package", true);

    public ProtectedAndPackageVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }

    @Override // v2.d0_2
    public final Integer a(d0_2 visibility) {
        // Uses equals rather than identity, so a d0_2 that reports itself equal to this one also
        // ranks 0.
        if (equals(visibility)) {
            return 0;
        }
        if (visibility == U_2.c) {
            // Returns null, not a number, for U_2.c; callers must handle a null ranking.
            return null;
        }
        MapBuilder table = c0_2.a;
        // Every other visibility gets 1 if it is X_2.c or Y_2.c and -1 otherwise.
        return (visibility == X_2.c || visibility == Y_2.c) ? 1 : -1;
    }

    @Override // v2.d0_2
    public final String b() {
        return "protected/*protected and package*/";
    }

    @Override // v2.d0_2
    public final d0_2 c() {
        return Z_2.c;
    }
}
