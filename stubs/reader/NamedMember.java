// Stand-in for an obfuscated internal of a Kotlin reflection library: a member signature of a class whose names come from a name table.
package reader;

import binary.NameKey;

public class NamedMember {
    public final Object owner;
    public final NameKey key;

    public NamedMember(Object owner, NameKey key) {
        this.owner = owner;
        this.key = key;
    }
}
