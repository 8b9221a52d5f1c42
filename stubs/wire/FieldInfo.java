// Stand-in for an obfuscated internal of a protocol-buffers runtime: an extension field's number, type and whether it repeats; ordered by number.
package wire;

public class FieldInfo implements Comparable<FieldInfo> {
    public final int number;
    public final FieldType type;
    public final boolean repeated;

    public FieldInfo(int number, FieldType type, boolean repeated) {
        this.number = number;
        this.type = type;
        this.repeated = repeated;
    }

    @Override
    public int compareTo(FieldInfo other) {
        return Integer.compare(number, other.number);
    }
}
