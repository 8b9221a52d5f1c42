// Stand-in for an obfuscated internal of a Kotlin reflection library: a simple name.
package naming;

public class Identifier {
    private final String text;

    public Identifier(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }
}
