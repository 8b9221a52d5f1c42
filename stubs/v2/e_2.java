// Stand-in for the Kotlin descriptor library's class descriptor.
package v2;

public interface e_2 extends g {
    /** The member scope that holds the class's nested classifiers. */
    e3.p_2 k0();

    /** The class's type constructor, which lists its supertypes. */
    l3.TypeConstructor y();
}
