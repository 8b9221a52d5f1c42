// Stand-in for an obfuscated internal of a protocol-buffers runtime: writes one field value in its type's encoding.
package wire;

import codec.Output;

public final class FieldWriter {
    public static final FieldWriter DEFAULT = new FieldWriter();

    public static void writeValue(Output output, FieldType type, Object value) {
        switch (type) {
            case INT32:
            case ENUM:
                output.writeVarint(((Number) value).intValue());
                break;
            case INT64:
                output.writeVarint(((Number) value).longValue());
                break;
            case SINT32:
                int n = ((Number) value).intValue();
                output.writeVarint(((n << 1) ^ (n >> 31)) & 0xFFFFFFFFL);
                break;
            case BOOL:
                output.writeVarint(((Boolean) value) ? 1 : 0);
                break;
            case FIXED32:
                output.writeFixed32(((Number) value).intValue());
                break;
            case FLOAT:
                output.writeFixed32(Float.floatToIntBits(((Number) value).floatValue()));
                break;
            case FIXED64:
                output.writeFixed64(((Number) value).longValue());
                break;
            case DOUBLE:
                output.writeFixed64(Double.doubleToLongBits(((Number) value).doubleValue()));
                break;
            case STRING:
                output.writeString((String) value);
                break;
            case BYTES:
                output.writeBytes((byte[]) value);
                break;
            case MESSAGE:
                Output nested = new Output();
                ((Message) value).writeTo(nested);
                output.writeBytes(nested.toByteArray());
                break;
            // A GROUP value reaches this branch and throws in this stub, unlike protobuf-java's
            // field writer, which writes a group by writing the message's own fields.
            default:
                throw new IllegalArgumentException("no value encoding for " + type);
        }
    }
}
