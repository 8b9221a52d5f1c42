/*
 * Defines one shared visibility named "package" that is not marked as public API. It ranks itself
 * against other visibilities and renders as public with a package marker.
 */
package app.visibility;

import kotlin.collections.builders.MapBuilder;

import v2.X_2;
import v2.Y_2;
import v2.Z_2;
import v2.c0_2;
import v2.d0_2;

public final class PackageVisibility extends d0_2 {
    public static final PackageVisibility PACKAGE = new PackageVisibility("package", false);

    public PackageVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }

    @Override // v2.d0_2
    public final Integer a(d0_2 visibility) {
        // Identity comparison: only this same instance ranks as equal.
        if (this == visibility) {
            return 0;
        }
        MapBuilder table = c0_2.a;
        // Returns 1 when the other visibility is X_2.c or Y_2.c and -1 for anything else, so no
        // other visibility gets a null ranking.
        return (visibility == X_2.c || visibility == Y_2.c) ? 1 : -1;
    }

    @Override // v2.d0_2
    public final String b() {
        return "public/*package*/";
    }

    @Override // v2.d0_2
    public final d0_2 c() {
        return Z_2.c;
    }
}
