// Stand-in for an obfuscated Kotlin standard-library internal: a pair.
package tuples;

public class Duo {
    public final Object first;
    public final Object second;

    public Duo(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
