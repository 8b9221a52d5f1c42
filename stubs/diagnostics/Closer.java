// Stand-in for an obfuscated internal of the Lottie library: closes a stream, ignoring failures (Lottie's Utils).
package diagnostics;

import com.airbnb.lottie.utils.Utils;

import java.io.Closeable;

public final class Closer {
    private Closer() {
    }

    public static void closeQuietly(Closeable closeable) {
        Utils.closeQuietly(closeable);
    }
}
