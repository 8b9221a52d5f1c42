// Stand-in for the analytics SDK (not available here): a client's link to its application, options and local log store.
package analyticsservice;

import android.app.Application;
import android.content.Context;

import analytics.BigDataClient;
import analytics.SessionOptions;
import analyticsutil.BigDataUtils;
import app.data.AppDataTask;

public class ServiceConnector {
    public final Application application;
    public final Context context;
    public final BigDataClient client;
    public final SessionOptions options;
    private AppDataTask logStore;

    public ServiceConnector(Application application, BigDataClient client, SessionOptions options) {
        this.application = application;
        this.context = application.getApplicationContext();
        this.client = client;
        this.options = options;
    }

    /** Active unless analytics is blocked for the app. */
    public static boolean isActive(ServiceConnector connector) {
        return connector != null && !BigDataUtils.isBlocked(connector.context);
    }

    /** The local log store (SamsungAnalytics.db, logs_v2), opened on first use. */
    public synchronized AppDataTask logStore() {
        if (logStore == null) {
            logStore = new AppDataTask(context);
        }
        return logStore;
    }
}
