// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: a list of type arguments.
package marks;

import java.util.ArrayList;
import java.util.Collection;

public class ArgumentArray extends ArrayList implements ArgumentListMark {
    public ArgumentArray(Collection items) {
        super(items);
    }
}
