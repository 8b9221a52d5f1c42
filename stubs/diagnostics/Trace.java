// Stand-in for an obfuscated internal of the Lottie library: its trace sections and warnings.
package diagnostics;

import com.airbnb.lottie.utils.Logger;

public final class Trace {
    private Trace() {
    }

    public static void mark() {
    }

    public static void warn(String message) {
        Logger.warning(message);
    }
}
