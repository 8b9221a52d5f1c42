// Stand-in for an obfuscated internal of a protocol-buffers runtime: a message that writes itself.
package wire;

import codec.Output;

public interface Message {
    void writeTo(Output output);
}
