/*
 * Decides whether a member descriptor is accepted for a class descriptor.
 */
package app.scope;

import j3.r_2;

public interface AnnotationFilter {
    boolean acceptsDescriptor(v2.e_2 classDescriptor, r_2 member);
}
