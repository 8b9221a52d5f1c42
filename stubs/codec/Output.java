// Stand-in for an obfuscated internal of a protocol-buffers runtime: the coded output that encodes tags and values in wire format.
package codec;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class Output {
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public void writeTag(int number, int wireType) {
        writeVarint(((long) number << 3) | wireType);
    }

    public void writeVarint(long value) {
        while ((value & ~0x7FL) != 0) {
            bytes.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        bytes.write((int) value);
    }

    public void writeFixed32(int value) {
        for (int i = 0; i < 4; i++) {
            bytes.write(value >>> (8 * i));
        }
    }

    public void writeFixed64(long value) {
        for (int i = 0; i < 8; i++) {
            bytes.write((int) (value >>> (8 * i)));
        }
    }

    public void writeBytes(byte[] data) {
        writeVarint(data.length);
        bytes.write(data, 0, data.length);
    }

    public void writeString(String text) {
        writeBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
