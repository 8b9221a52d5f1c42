// Stand-in for OkHttp's package-private URL canonicalizer: percent-encodes a part of a URL or form.
package http;

import java.nio.charset.StandardCharsets;

public final class UrlCanon {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private UrlCanon() {
    }

    /**
     * Encodes input[pos, limit): control characters, characters in encodeSet and (with asciiOnly)
     * non-ASCII ones as %XX of their UTF-8 bytes; '+' as %2B when plusIsSpace and not already
     * encoded; '%' unless alreadyEncoded and (when strict) it starts a valid escape.
     */
    public static String canonicalize(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean asciiOnly) {
        StringBuilder out = new StringBuilder();
        for (int i = pos; i < limit; ) {
            int codePoint = input.codePointAt(i);
            int next = i + Character.charCount(codePoint);
            if (alreadyEncoded && (codePoint == '\t' || codePoint == '\n' || codePoint == '\f' || codePoint == '\r')) {
                // Skipped, as a browser does.
            } else if (codePoint == '+' && plusIsSpace) {
                out.append(alreadyEncoded ? "+" : "%2B");
            } else if (codePoint < 0x20 || codePoint == 0x7f || (codePoint >= 0x80 && asciiOnly) || encodeSet.indexOf(codePoint) != -1
                    || (codePoint == '%' && (!alreadyEncoded || (strict && !isEscape(input, i, limit))))) {
                // Always UTF-8 here; OkHttp's canonicalize also takes a charset for these bytes,
                // using UTF-8 only when it is null.
                for (byte b : new String(Character.toChars(codePoint)).getBytes(StandardCharsets.UTF_8)) {
                    out.append('%').append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
                }
            } else {
                out.appendCodePoint(codePoint);
            }
            i = next;
        }
        return out.toString();
    }

    private static boolean isEscape(String input, int pos, int limit) {
        return pos + 2 < limit && Character.digit(input.charAt(pos + 1), 16) != -1 && Character.digit(input.charAt(pos + 2), 16) != -1;
    }
}
