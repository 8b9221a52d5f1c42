// Stand-in for an obfuscated internal of a protocol-buffers runtime: field types with their wire types.
package wire;

public enum FieldType {
    INT32(0), INT64(0), BOOL(0), ENUM(0), SINT32(0), FIXED32(5), FLOAT(5), FIXED64(1), DOUBLE(1), STRING(2), BYTES(2), MESSAGE(2), GROUP(3);

    public final int wireType;

    FieldType(int wireType) {
        this.wireType = wireType;
    }
}
