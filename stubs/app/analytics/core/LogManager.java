// Stand-in for the analytics SDK (not available here): the log manager that holds logs back until the user opts in, then
// hands them to its sender (the local log store, AppDataTask role 12).
package app.analytics.core;

import android.content.Context;

import analytics.SessionOptions;
import app.syterex.DispatchHolder;

import java.util.concurrent.LinkedBlockingQueue;

public class LogManager {
    private static LogManager instance;

    public final Context context;
    public final SessionOptions options;
    public boolean enabled;
    public Object sender;
    /** Holds the queue of logs made before opt-in. */
    public final DispatchHolder pendingHolder;

    private LogManager(Context context, SessionOptions options) {
        this.context = context;
        this.options = options;
        int capacity = options != null && options.bufferSize > 0 ? options.bufferSize : Integer.MAX_VALUE;
        this.pendingHolder = new DispatchHolder(-1, new LinkedBlockingQueue(capacity));
    }

    public static synchronized LogManager getInstance(Context context, SessionOptions options) {
        if (instance == null) {
            instance = new LogManager(context, options);
        }
        return instance;
    }
}
