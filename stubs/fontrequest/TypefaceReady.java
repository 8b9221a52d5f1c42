// Stand-in for an obfuscated internal of androidx.core's font request worker: hands a retrieved typeface to the callback.
package fontrequest;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

public class TypefaceReady implements Runnable {
    public final FontRequestCallback callback;
    public final int kind;
    public final Typeface typeface;

    public TypefaceReady(FontRequestCallback callback, int kind, Typeface typeface) {
        this.callback = callback;
        this.kind = kind;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
