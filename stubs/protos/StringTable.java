// Stand-in for an obfuscated internal of a Kotlin reflection library: the string table of class metadata.
package protos;

import java.util.List;

public class StringTable {
    public final List strings;

    public StringTable(List strings) {
        this.strings = strings;
    }
}
