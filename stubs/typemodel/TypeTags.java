// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: a type's attributes.
package typemodel;

import java.util.Collections;
import java.util.Set;

public class TypeTags {
    public static final TypeTags EMPTY = new TypeTags(Collections.emptySet());

    public final Set tags;

    public TypeTags(Set tags) {
        this.tags = tags;
    }
}
