// Stand-in for an obfuscated internal of a Kotlin reflection library: a class found by a class finder.
package finder;

public class FoundClass {
    public final Class source;

    public FoundClass(Class source) {
        this.source = source;
    }
}
