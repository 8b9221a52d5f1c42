// Stand-in for an obfuscated internal of androidx.emoji2: the span that draws an emoji.
package androidx.emoji2.text;

public class x_2 {
    public final w_2 metadata;

    public x_2(w_2 metadata) {
        this.metadata = metadata;
    }
}
