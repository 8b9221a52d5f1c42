// Stand-in for an obfuscated internal of a Kotlin reflection library: the table of method signatures with their qualifiers, keyed by "class.name(descriptor)".
package support;

import java.util.LinkedHashMap;

public class SignatureTable {
    public final LinkedHashMap entries = new LinkedHashMap();
}
