// Stand-in for an obfuscated internal of androidx.core's font request worker: hands a failure status to the callback.
package fontrequest;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

public class FontFailed implements Runnable {
    public final int status;
    public final int kind;
    public final FontRequestCallback callback;

    public FontFailed(int status, int kind, FontRequestCallback callback) {
        this.status = status;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(status);
    }
}
