// Stand-in for an obfuscated internal of androidx.core's font request worker: a typeface or a failure status (0 is success).
package fontrequest;

import android.graphics.Typeface;

public class FontResult {
    public final Typeface typeface;
    public final int status;

    public FontResult(Typeface typeface, int status) {
        this.typeface = typeface;
        this.status = status;
    }
}
