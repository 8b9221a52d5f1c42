/*
 * Process-wide singleton that sends analytics records, built as string maps, through a shared
 * BigDataClient. setup must run first, because each log method returns without sending until setup
 * sets enabled. Every record gets "t" (record kind) and "ts" (current time in milliseconds)
 * alongside its event or screen fields, and goes out through client.send. getClient caches
 * BigDataClient.instance, which setup creates or reuses while holding the lock on the
 * BigDataClient class.
 */
package app.bigdata;

import analytics.BigDataClient;
import analytics.SessionOptions;
import analyticsservice.ServiceConnector;
import analyticsutil.BigDataUtils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.net.wifi.wifiguider.activity.utils.Utils;

import java.util.HashMap;

public final class BigDataLogger {

    /**
     * True when Utils.isProductShip() returns false; it only decides whether the repeated-setup
     * debug line is logged.
     */
    public static final boolean DEBUG = !Utils.isProductShip();
    /**
     * Filled by getClient on first use and kept afterwards.
     */
    public BigDataClient client;
    /**
     * Set only by setup and never cleared; all three log methods check it first.
     */
    public boolean enabled;
    public boolean prefsRegistered;

    /**
     * Last name passed to logScreenView while enabled, stored even when null or empty.
     */
    public String screenName;

    public static BigDataLogger instance;

    /**
     * Synchronized so that concurrent first callers all receive the same instance.
     */
    public static synchronized BigDataLogger getInstance() {
        if (instance == null) {
            instance = new BigDataLogger();
        }
        return instance;
    }

    /**
     * Copies BigDataClient.instance into the cached field on first call. If instance is still
     * null, a warning is logged and, on "user" builds only, a client with null arguments is
     * created; on other builds the field stays null and the next call tries again.
     */
    public final BigDataClient getClient() {
        if (this.client == null) {
            if (BigDataClient.instance == null) {
                BigDataUtils.warn("call after setConfiguration() method");
                if (Build.TYPE.equals("user")) {
                    synchronized (BigDataClient.class) {
                        // Checked again under the class lock so two threads cannot both create a
                        // client.
                        if (BigDataClient.instance == null) {
                            BigDataClient.instance = new BigDataClient(null, null);
                        }
                    }
                }
            }
            this.client = BigDataClient.instance;
        }
        return this.client;
    }

    /**
     * eventName must be non-null because its length is read before anything else. Example:
     * logEvent("pkg", "open") sends {en=open, pn=pkg, et=0, t=ev, ts=<millis>}, and an empty
     * eventName sends nothing.
     */
    public final void logEvent(String packageName, String eventName) {
        if (!this.enabled) {
            return;
        } else if (eventName.length() == 0) {
            return;
        } else {
            HashMap params = new HashMap();
            if (TextUtils.isEmpty(eventName)) {
                BigDataUtils.warn("Failure to build Log : Event id cannot be null");
            }
            params.put("en", eventName);
            // pn is left out entirely when packageName is null or empty.
            if (!TextUtils.isEmpty(packageName)) {
                params.put("pn", packageName);
            }
            // et is "0" here and "1" in logEventWithDetail.
            params.put("et", String.valueOf(0));
            BigDataClient client = getClient();
            if (!params.containsKey("en")) {
                BigDataUtils.warn("Failure to build Log : Event name cannot be null");
            }
            params.put("t", "ev");
            params.put("ts", String.valueOf(System.currentTimeMillis()));
            client.send(params);
        }
    }

    /**
     * Stores screenName before the emptiness check, then sends {pn=name, t=pv, ts=<millis>}; a
     * null or empty name sends nothing.
     */
    public final void logScreenView(String screenName) {
        if (!this.enabled) {
            return;
        }
        this.screenName = screenName;
        if (screenName == null || screenName.length() == 0) {
            return;
        }
        BigDataClient client = getClient();
        HashMap params = new HashMap();
        if (TextUtils.isEmpty(screenName)) {
            BigDataUtils.warn("Failure to set Screen View : Screen name cannot be null.");
        } else {
            params.put("pn", screenName);
        }
        if (TextUtils.isEmpty((String) params.get("pn"))) {
            BigDataUtils.warn("Failure to build Log : Screen name cannot be null");
        } else {
            params.put("t", "pv");
        }
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        client.send(params);
    }

    /**
     * Example: logEventWithDetail(3, "toggle") sends en=toggle, cd=the encoded serialization of
     * {det=3}, pn=service, et=1, t=ev and ts. eventName must be non-null.
     */
    public final void logEventWithDetail(int value, String eventName) {
        if (!this.enabled) {
            return;
        }
        String valueStr = String.valueOf(value);
        if (!this.enabled) {
            return;
        } else if (eventName.length() == 0) {
            return;
        } else {
            HashMap<String, String> customParam = new HashMap<>();
            customParam.put("det", valueStr);
            BigDataClient client = getClient();
            HashMap params = new HashMap();
            if (TextUtils.isEmpty(eventName)) {
                BigDataUtils.warn("Failure to build Log : Event id cannot be null");
            }
            params.put("en", eventName);
            params.put("cd", BigDataUtils.encode(BigDataUtils.serialize(customParam), 2));
            // The tested string is a non-empty literal, so pn is always "service".
            if (!TextUtils.isEmpty("service")) {
                params.put("pn", "service");
            }
            params.put("et", String.valueOf(1));
            if (!params.containsKey("en")) {
                BigDataUtils.warn("Failure to build Log : Event name cannot be null");
            }
            params.put("t", "ev");
            params.put("ts", String.valueOf(System.currentTimeMillis()));
            client.send(params);
        }
    }

    /**
     * Runs once: later calls return early, logging only when DEBUG. The options (unbounded buffer,
     * auto flush) are used only if a new client has to be built. An existing client with a
     * connector is kept as is when the context is blocked or the connector already has options.
     * Otherwise, under the class lock, instance may be swapped for BigDataUtils.client, and a new
     * client is created if no usable one remains.
     */
    public final void setup(Application application) {
        if (this.enabled) {
            if (DEBUG) {
                Log.d("WifiGuider.BigData", "already setup");
                return;
            }
            return;
        }
        SessionOptions options = new SessionOptions();
        options.bufferSize = -1;
        options.autoFlush = true;
        BigDataClient client = BigDataClient.instance;
        if (client != null) {
            ServiceConnector connector = client.connector;
            if (connector != null) {
                if (client == null || connector == null) {
                    this.enabled = true;
                    Log.d("WifiGuider.BigData", "setup - registered for SA");
                    return;
                }
                Context applicationContext = application.getApplicationContext();
                SessionOptions prevOption = (SessionOptions) BigDataClient.instance.connector.options;
                // Reuse the existing client unchanged; enabled still becomes true.
                if (BigDataUtils.isBlocked(applicationContext) || prevOption != null) {
                    this.enabled = true;
                    Log.d("WifiGuider.BigData", "setup - registered for SA");
                    return;
                }
            }
        }
        synchronized (BigDataClient.class) {
            BigDataClient client2 = BigDataClient.instance;
            boolean canReuse = false;
            if (client2 != null && client2.connector != null) {
                Context applicationContext = application.getApplicationContext();
                SessionOptions prevOption = (SessionOptions) BigDataClient.instance.connector.options;
                boolean isCurrentBlocked = BigDataUtils.isBlocked(applicationContext);
                boolean hasPrevOption = prevOption != null;
                if (isCurrentBlocked || hasPrevOption) {
                    canReuse = false;
                } else {
                    canReuse = true;
                }
            }
            // Only reached when a connector exists, the context is not blocked and no options were
            // set; instance is replaced with the client BigDataUtils holds.
            if (canReuse) {
                BigDataClient.instance = BigDataUtils.client;
            }
            BigDataClient instance = BigDataClient.instance;
            // The new client is stored in both places so the swap above and later setups see the
            // same one.
            if (instance == null || instance.connector == null) {
                BigDataClient bigDataClient = new BigDataClient(application, options);
                BigDataClient.instance = bigDataClient;
                BigDataUtils.client = bigDataClient;
            }
        }
        // Reached after whichever client was chosen or built; logging starts only from here.
        this.enabled = true;
        Log.d("WifiGuider.BigData", "setup - registered for SA");
    }
}
