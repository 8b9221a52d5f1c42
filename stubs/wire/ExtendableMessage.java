// Stand-in for an obfuscated internal of a protocol-buffers runtime: a message with extension fields, kept in number order.
package wire;

import java.util.Set;
import java.util.TreeMap;

public class ExtendableMessage {
    public final Extensions extensions = new Extensions();

    public static class Extensions {
        public final FieldMap fields = new FieldMap();
    }

    public static class FieldMap extends TreeMap<FieldInfo, Object> {
        @Override
        public Set entrySet() {
            return new FieldEntries(super.entrySet());
        }
    }
}
