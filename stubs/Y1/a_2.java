// Stand-in for the Kotlin standard library's abstract read-only collection.
package Y1;

import java.util.AbstractCollection;

public abstract class a_2 extends AbstractCollection {
}
