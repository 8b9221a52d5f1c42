// Stand-in for an obfuscated internal of androidx.emoji2: an emoji's metadata; c holds its flags (4: already present as text).
package androidx.emoji2.text;

public class w_2 {
    public int c;
    public final int codepoint;

    public w_2(int codepoint, int flags) {
        this.codepoint = codepoint;
        this.c = flags;
    }
}
