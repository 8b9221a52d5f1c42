/*
 * Pins three visibility constants: what a returns against other visibilities (an Integer, or null
 * when there is no order), the text b gives, and the constant c maps each one to.
 * PackageVisibility and ProtectedAndPackageVisibility are compared exactly,
 * ProtectedStaticVisibility only by sign.
 */
package app.visibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import v2.U_2;
import v2.V_2;
import v2.X_2;
import v2.Y_2;
import v2.Z_2;

public class VisibilityTest {

    @Test
    public void packageVisibilityComparesNamesAndNormalises() {
        // Gives 0 against itself, 1 against X_2.c and Y_2.c, and -1 against Z_2.c, which is also
        // the constant c returns.
        PackageVisibility pkg = PackageVisibility.PACKAGE;
        assertEquals(Integer.valueOf(0), pkg.a(pkg));
        assertEquals(Integer.valueOf(1), pkg.a(X_2.c));
        assertEquals(Integer.valueOf(1), pkg.a(Y_2.c));
        assertEquals(Integer.valueOf(-1), pkg.a(Z_2.c));
        assertEquals("public/*package*/", pkg.b());
        assertSame(Z_2.c, pkg.c());
    }

    @Test
    public void protectedAndPackageHasNoOrderWithInternal() {
        ProtectedAndPackageVisibility visibility = ProtectedAndPackageVisibility.PROTECTED_AND_PACKAGE;
        assertEquals(Integer.valueOf(0), visibility.a(visibility));
        // There is no order with U_2.c, so the result is null rather than a number.
        assertNull(visibility.a(U_2.c));
        assertEquals(Integer.valueOf(1), visibility.a(X_2.c));
        assertEquals(Integer.valueOf(-1), visibility.a(V_2.c));
        assertEquals("protected/*protected and package*/", visibility.b());
        assertSame(Z_2.c, visibility.c());
    }

    @Test
    public void protectedStaticComparesAsProtected() {
        ProtectedStaticVisibility visibility = ProtectedStaticVisibility.PROTECTED_STATIC;
        assertEquals(Integer.valueOf(0), visibility.a(Z_2.c));
        // Only the sign is pinned for V_2.c and X_2.c. Against Z_2.c, the constant that c returns,
        // the result is exactly 0.
        assertEquals(-1, Integer.signum(visibility.a(V_2.c)));
        assertEquals(1, Integer.signum(visibility.a(X_2.c)));
        assertNull(visibility.a(U_2.c));
        assertEquals("protected/*protected static*/", visibility.b());
        assertSame(Z_2.c, visibility.c());
    }
}
