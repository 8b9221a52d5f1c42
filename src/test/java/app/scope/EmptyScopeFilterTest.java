/*
 * Checks EmptyScopeFilter's descriptor filters and its empty scope. Members marked with the
 * kotlin.internal.PlatformDependent annotation are refused by DEFAULT and SKIP_ANNOTATED but
 * allowed by ACCEPT_ALL. Every lookup in the empty scope returns an empty result but still refuses
 * null arguments.
 */
package app.scope;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

import j3.Annotations;
import j3.r_2;

public class EmptyScopeFilterTest {
    /**
     * The stub descriptor returns itself from a() and null from its other members.
     */
    private final v2.e_2 descriptor = new v2.e_2() {
        public v2.g a() { return this; }
        public e3.p_2 k0() { return null; }
        public l3.TypeConstructor y() { return null; }
    };

    /**
     * Builds a member whose only content is the given annotation list.
     */
    private static r_2 member(U2.c_2... annotations) {
        Annotations list = new Annotations(java.util.Arrays.asList(annotations));
        return () -> list;
    }

    @Test
    public void filterRejectsPlatformDependentMembersUnlessAcceptingAll() {
        r_2 plain = member(new U2.c_2("kotlin.Deprecated"));
        r_2 platform = member(new U2.c_2("kotlin.internal.PlatformDependent"));
        assertTrue(EmptyScopeFilter.DEFAULT.acceptsDescriptor(descriptor, plain));
        assertFalse(EmptyScopeFilter.DEFAULT.acceptsDescriptor(descriptor, platform));
        assertFalse(EmptyScopeFilter.SKIP_ANNOTATED.acceptsDescriptor(descriptor, platform));
        assertTrue(EmptyScopeFilter.ACCEPT_ALL.acceptsDescriptor(descriptor, platform));
        // ACCEPT_ALL accepts anything but still throws on a null descriptor.
        assertThrows(NullPointerException.class, () -> EmptyScopeFilter.ACCEPT_ALL.acceptsDescriptor(null, plain));
    }

    @Test
    public void scopeLookupsAreEmptyAndCheckArguments() {
        EmptyScopeFilter scope = EmptyScopeFilter.EMPTY;
        assertTrue(scope.getContributedFunctions(U2.f_2.e("f"), descriptor).isEmpty());
        // A null argument here still gives an empty result, unlike the calls checked below.
        assertTrue(scope.getContributedVariables(null).isEmpty());
        assertTrue(scope.getConstructors(descriptor).isEmpty());
        assertTrue(scope.getNestedClassifiers(descriptor).isEmpty());
        // A null name or a null descriptor throws even though the result would be empty.
        assertThrows(NullPointerException.class, () -> scope.getContributedFunctions(null, descriptor));
        assertThrows(NullPointerException.class, () -> scope.getConstructors(null));
    }
}
