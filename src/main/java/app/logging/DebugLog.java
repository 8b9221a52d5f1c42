/*
 * Writes Android log messages under a tag built from the source's version and prefix, a dot, and
 * its log tag. Debug messages are emitted only on builds whose Build.TYPE, lowercased, is eng or
 * userdebug; info, warning and error messages always go out.
 */
package app.logging;

import android.os.Build;
import android.util.Log;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import logsource.LogSource;

public abstract class DebugLog {
    public static final boolean debuggable;

    public static final void logError(LogSource source, String str)
    {
        Intrinsics.checkNotNullParameter(str, "msg");
        Log.e(source.getVersion() + source.getPrefix() + "." + source.getLogTag(), str);
    }

    public static final void logWarning(LogSource source, String str)
    {
        Intrinsics.checkNotNullParameter(str, "msg");
        Log.w(source.getVersion() + source.getPrefix() + "." + source.getLogTag(), str);
    }

    static {
        String TYPE = Build.TYPE;
        Intrinsics.checkNotNullExpressionValue(TYPE, "TYPE");
        String TYPE_DOWN = TYPE.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(TYPE_DOWN, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // Evaluated once when the class loads, so the debug switch cannot change while the process
        // runs.
        debuggable = TYPE_DOWN.equals("eng") || TYPE_DOWN.equals("userdebug");
    }

    public static final void logDebug(LogSource source, String str) {
        // Source and message must both be non-null; the Intrinsics checks reject null before
        // anything is logged, while logError and logWarning check only the message.
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(str, "msg");
        String version = source.getVersion();
        if (debuggable) {
            Log.d(version + source.getPrefix() + "." + source.getLogTag(), str);
        }
    }

    public static final void logInfo(LogSource source, String str) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(str, "msg");
        Log.i(source.getVersion() + source.getPrefix() + "." + source.getLogTag(), str);
    }
}
