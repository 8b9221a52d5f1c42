/*
 * Lists a class's functions by name, variables, constructors and nested classifiers, each keyed by
 * a class descriptor.
 */
package app.scope;

import U2.f_2;

import java.util.Collection;

public interface MemberScope {
    Collection getContributedFunctions(f_2 name, v2.e_2 classDescriptor);
    Collection getContributedVariables(v2.e_2 classDescriptor);

    Collection getConstructors(v2.e_2 classDescriptor);
    Collection getNestedClassifiers(v2.e_2 classDescriptor);
}
