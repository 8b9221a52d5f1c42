// Stand-in for an obfuscated internal of androidx.emoji2: the callback the emoji processor calls for each emoji found.
package androidx.emoji2.text;

public interface o_2 {
    boolean q(CharSequence charSequence, int start, int end, w_2 metadata);

    Object getResult();
}
