/*
 * Defines one shared visibility named "protected_static", marked as public API. It renders as
 * protected and keeps the ranking it inherits from d0_2, since it has no comparison of its own.
 */
package app.visibility;

import v2.Z_2;
import v2.d0_2;

public final class ProtectedStaticVisibility extends d0_2 {
    public static final ProtectedStaticVisibility PROTECTED_STATIC = new ProtectedStaticVisibility("protected_static", true);

    public ProtectedStaticVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }

    @Override // v2.d0_2
    public final String b() {
        return "protected/*protected static*/";
    }

    @Override // v2.d0_2
    public final d0_2 c() {
        return Z_2.c;
    }
}
