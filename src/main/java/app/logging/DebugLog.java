package app.logging;

import android.os.Build;
import android.util.Log;

import java.util.Locale;

import logsource.LogSource;

public abstract class DebugLog {
    public static final boolean debuggable;

    public static final void logError(LogSource source, String str)
    {
        h2.i_2.e("msg", str);
        Log.e(source.getVersion() + source.getPrefix() + "." + source.getLogTag(), str);
    }

    public static final void logWarning(LogSource source, String str)
    {
        h2.i_2.e("msg", str);
        Log.w(source.getVersion() + source.getPrefix() + "." + source.getLogTag(), str);
    }

    static {
        String TYPE = Build.TYPE;
        h2.i_2.d("TYPE", TYPE);
        String TYPE_DOWN = TYPE.toLowerCase(Locale.ROOT);
        h2.i_2.d("this as java.lang.String).toLowerCase(Locale.ROOT)", TYPE_DOWN);
        debuggable = TYPE_DOWN.equals("eng") || TYPE_DOWN.equals("userdebug");
    }

    public static final void logDebug(LogSource source, String str) {
        h2.i_2.e("<this>", source);
        h2.i_2.e("msg", str);
        String version = source.getVersion();
        if (debuggable) {
            Log.d(version + source.getPrefix() + "." + source.getLogTag(), str);
        }
    }

    public static final void logInfo(LogSource source, String str) {
        h2.i_2.e("<this>", source);
        h2.i_2.e("msg", str);
        Log.i(source.getVersion() + source.getPrefix() + "." + source.getLogTag(), str);
    }
}
