package app.bigdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import analytics.BigDataClient;
import analyticsutil.BigDataUtils;
import logging.LogRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BigDataLoggerTest {

    /** A fresh logger set up for the app, with the user's consent to send diagnostic data. */
    public static BigDataLogger setUpAgreed(Application app) {
        BigDataLogger.instance = null;
        BigDataClient.instance = null;
        BigDataUtils.client = null;
        BigDataLogger logger = BigDataLogger.getInstance();
        logger.setup(app);
        BigDataClient.instance.consent.setAgreed(true);
        return logger;
    }

    /** The data column of every row in logs_v2, oldest first. */
    public static List<String> rows() {
        List<String> data = new ArrayList<>();
        for (Object record : BigDataClient.instance.connector.logStore().queryLogs("SELECT * FROM logs_v2 ORDER BY _id")) {
            data.add(((LogRecord) record).data);
        }
        return data;
    }

    @Test
    public void eventsAndScreenViewsEndAsRowsOnlyAfterSetup() {
        Application app = RuntimeEnvironment.getApplication();
        BigDataLogger.instance = null;
        BigDataLogger early = BigDataLogger.getInstance();
        early.logEvent("openroaming_info", "4100");
        early.logScreenView("openroaming_info");

        BigDataLogger logger = setUpAgreed(app);
        assertTrue(rows().isEmpty());
        logger.logEvent("openroaming_info", "4100");
        logger.logScreenView("openroaming_eula");
        logger.logEvent(null, "");
        logger.logEventWithDetail(42, "3001");

        List<String> rows = rows();
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).contains("en\u00054100") && rows.get(0).contains("pn\u0005openroaming_info") && rows.get(0).contains("t\u0005ev"));
        assertTrue(rows.get(1).contains("pn\u0005openroaming_eula") && rows.get(1).contains("t\u0005pv"));
        assertTrue(rows.get(2).contains("cd\u0005det\u000542") && rows.get(2).contains("et\u00051") && rows.get(2).contains("pn\u0005service"));
    }
}
