// Stand-in for the emoji views library's text-view helper.
package a0;

import android.widget.TextView;

public final class g {
    public final TextView a;

    public g(TextView textView) {
        this.a = textView;
    }
}
