/*
 * Supplies a member scope that contributes nothing, together with a member filter keyed on an
 * integer kind. Every scope lookup returns an empty list, so the four shared instances differ only
 * in filtering. DEFAULT, SKIP_ANNOTATED and EMPTY (kinds 0, 2 and 3) all run the same annotation
 * check.
 */
package app.scope;

import U2.f_2;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import j3.r_2;

import java.util.Collection;

public final class EmptyScopeFilter implements MemberScope, AnnotationFilter {
    public static final EmptyScopeFilter DEFAULT = new EmptyScopeFilter(0);
    public static final EmptyScopeFilter ACCEPT_ALL = new EmptyScopeFilter(1);
    public static final EmptyScopeFilter SKIP_ANNOTATED = new EmptyScopeFilter(2);
    public static final EmptyScopeFilter EMPTY = new EmptyScopeFilter(3);

    /**
     * Read only by acceptsDescriptor, where any value other than 1, including values above 3,
     * takes the annotation check.
     */
    public final int kind;

    public EmptyScopeFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public Collection getContributedFunctions(f_2 name, v2.e_2 classDescriptor) {
        // Both arguments are null-checked first, so a null fails here even though the result
        // ignores them.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        // Every lookup returns the same shared empty list whatever the arguments are.
        return CollectionsKt.emptyList();
    }

    @Override
    public Collection getContributedVariables(v2.e_2 classDescriptor) {
        return CollectionsKt.emptyList();
    }

    @Override
    public Collection getConstructors(v2.e_2 classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        return CollectionsKt.emptyList();
    }

    // Kind 1 accepts every member; the others reject members marked as platform dependent.
    @Override
    public boolean acceptsDescriptor(v2.e_2 classDescriptor, r_2 descriptor) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
                return true;
            default:
                // The class descriptor is null-checked but never affects the result; only the
                // member's own annotations decide.
                Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
                // An annotated member gives false.
                return !descriptor.getAnnotations().f(FqNames.PLATFORM_DEPENDENT);
        }
    }

    @Override
    public Collection getNestedClassifiers(v2.e_2 classDescriptor) {
        return CollectionsKt.emptyList();
    }
}
