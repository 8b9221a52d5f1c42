/*
 * Lookup contract for class descriptors, subclasses and member presence by name.
 */
package app.scope;

import U2.f_2;

import java.util.Collection;

public interface ClassDescriptorFinder {
    Collection findSubclasses(U2.c_2 name);

    v2.e_2 findClassDescriptor(U2.b_2 id);

    boolean hasMember(U2.c_2 fqName, f_2 name);
}
