// Stand-in for an obfuscated internal of androidx.core's font request worker: runs callbacks on a handler's thread.
package fontrequest;

import android.os.Handler;

public class CallbackExecutor {
    public final Handler handler;

    public CallbackExecutor(Handler handler) {
        this.handler = handler;
    }

    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
