// Stand-in for an obfuscated internal of a Kotlin reflection library: the metadata of a found class.
package deserial;

public class ClassPayload {
    public final Class source;

    public ClassPayload(Class source) {
        this.source = source;
    }
}
