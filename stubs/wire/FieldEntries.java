// Stand-in for an obfuscated internal of a protocol-buffers runtime: the entry set of an extension field map.
package wire;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

public class FieldEntries extends AbstractSet {
    private final Set entries;

    public FieldEntries(Set entries) {
        this.entries = entries;
    }

    @Override
    public Iterator iterator() {
        return entries.iterator();
    }

    @Override
    public int size() {
        return entries.size();
    }
}
