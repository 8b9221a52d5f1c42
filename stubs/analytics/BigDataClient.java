// Stand-in for the analytics SDK (not available here): the client that takes log maps. Each map goes through the analytics
// task (AppDataTask role 4), which stores it as a row of the local log store (AppDataTask role 12).
package analytics;

import android.app.Application;

import analyticsservice.ServiceConnector;
import app.data.AppDataTask;
import client.ConsentPolicy;
import logging.LogUtil;

import java.util.Map;

public class BigDataClient {
    public static BigDataClient instance;

    /** Null for a client made without an application: such a client drops what it is sent. */
    public final ServiceConnector connector;
    public final ConsentPolicy consent = new ConsentPolicy();

    public BigDataClient(Application application, SessionOptions options) {
        this.connector = application == null ? null : new ServiceConnector(application, this, options);
    }

    public void send(Map map) {
        if (connector == null) {
            LogUtil.debug("Failure to send Logs : no application");
            return;
        }
        new AppDataTask(connector, 4, map).run();
    }
}
