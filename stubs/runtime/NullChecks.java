// Stand-in for the Kotlin runtime's Intrinsics null checks (obfuscated).
package runtime;

import app.fragments.FragmentUtils;

import java.util.Arrays;

public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameter(String name, Object value) {
        if (value == null) {
            FragmentUtils.throwIfParamNull(0, name);
        }
    }

    /** Drops the frames up to and including the last one of className, so the trace starts at the caller. */
    public static Throwable sanitizeStackTrace(Throwable thrown, String className) {
        StackTraceElement[] trace = thrown.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        thrown.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return thrown;
    }
}
