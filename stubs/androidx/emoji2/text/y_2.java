// Stand-in for an obfuscated internal of androidx.emoji2: a spannable that wraps the processed text.
package androidx.emoji2.text;

import android.text.Spannable;

public class y_2 {
    public final Spannable text;

    public y_2(Spannable text) {
        this.text = text;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        text.setSpan(span, start, end, flags);
    }
}
