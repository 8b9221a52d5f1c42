// Stand-in for the Kotlin runtime's string concatenation helper (obfuscated).
package text;

public final class StringSupport {
    private StringSupport() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
