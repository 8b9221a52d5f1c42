// Stand-in for the Kotlin type library's type constructor.
package l3;

import java.util.Collection;

public interface TypeConstructor {
    /** The supertypes (l3.v_2). */
    Collection n();

    /** The classifier that declares this type, or null. */
    v2.g m();
}
