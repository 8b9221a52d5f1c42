// Stand-in for the analytics SDK (not available here): debug logging and the sender that stores a log map.
package logging;

import android.app.Application;
import android.util.Log;

import analytics.BigDataClient;
import analyticsutil.BigDataUtils;

import java.util.Map;

public final class LogUtil {
    private LogUtil() {
    }

    public static void debug(String message) {
        Log.d("SamsungAnalytics", message);
    }

    public static void exception(Class source, Exception e) {
        Log.w("SamsungAnalytics", source.getSimpleName(), e);
    }

    public static Sender senderFor(Application application, int mode, BigDataClient client) {
        return new Sender(client);
    }

    /** Stores each map as a row of the client's log store: events and screens as "uix", the rest as "dvc". */
    public static class Sender {
        public final BigDataClient client;

        public Sender(BigDataClient client) {
            this.client = client;
        }

        public void send(Map map) {
            LogRecord record = new LogRecord();
            String timestamp = (String) map.get("ts");
            record.timestamp = timestamp == null ? System.currentTimeMillis() : Long.parseLong(timestamp);
            Object type = map.get("t");
            record.type = "ev".equals(type) || "pv".equals(type) ? 2 : 1;
            record.data = BigDataUtils.serialize(map);
            client.connector.logStore().insertLog(record);
        }
    }
}
