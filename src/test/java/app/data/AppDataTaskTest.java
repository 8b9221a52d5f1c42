package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import analytics.BigDataClient;
import analytics.SessionOptions;
import analyticsutil.BigDataUtils;
import app.fragments.AuthApiClient;
import app.syterex.TokenResponseCallback;
import logging.LogRecord;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AppDataTask's roles that the app's own code reaches. */
@RunWith(RobolectricTestRunner.class)
public class AppDataTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static LinkedBlockingQueue<LogRecord> rows(AppDataTask store) {
        return store.queryLogs("SELECT * FROM logs_v2 ORDER BY _id");
    }

    @Test
    public void logStoreInsertsThenQueries() {
        AppDataTask store = new AppDataTask(app);
        LogRecord record = new LogRecord();
        long now = System.currentTimeMillis();
        record.timestamp = now;
        record.data = "t\u0005ev";
        record.type = 2;
        store.insertLog(record);
        LogRecord stale = new LogRecord();
        stale.timestamp = 3L;
        stale.data = "old";
        stale.type = 1;
        store.insertLog(stale);

        LinkedBlockingQueue<LogRecord> rows = rows(new AppDataTask(app));
        assertEquals(1, rows.size());
        LogRecord back = rows.peek();
        assertEquals(now, back.timestamp);
        assertEquals("t\u0005ev", back.data);
        assertEquals(2, back.type);
    }

    @Test
    public void analyticsTaskSendsOnlyWithConsentAndSavesProperties() {
        BigDataClient client = new BigDataClient(app, new SessionOptions());
        HashMap<String, String> event = new HashMap<>(Map.of("t", "ev", "en", "4100", "ts", "2000", "pd", "x"));
        client.send(new HashMap<>(event));
        assertTrue(rows(client.connector.logStore()).isEmpty());

        client.consent.setAgreed(true);
        client.send(new HashMap<>(event));
        LogRecord row = rows(client.connector.logStore()).peek();
        assertEquals(2, row.type);
        assertEquals(2000L, row.timestamp);
        assertTrue(row.data.contains("en\u00054100"));
        assertTrue(!row.data.contains("pd"));

        BigDataUtils.mode = 1;
        try {
            client.send(new HashMap<>(event));
            assertEquals(1, rows(client.connector.logStore()).size());
            client.connector.options.deviceId = "device-1";
            client.send(new HashMap<>(event));
            assertEquals(2, rows(client.connector.logStore()).size());
        } finally {
            BigDataUtils.mode = 2;
        }
        client.send(new HashMap<>(Map.of("t", "pp", "city", "Seoul", "gone", "")));
        assertEquals("Seoul", app.getSharedPreferences("SAProperties", 0).getString("city", null));
        assertEquals(3, rows(client.connector.logStore()).size());

        BigDataUtils.setBlocked(true);
        try {
            client.send(new HashMap<>(event));
        } finally {
            BigDataUtils.setBlocked(false);
        }
        assertEquals(3, rows(client.connector.logStore()).size());
    }

    @Test
    public void preferenceTaskReplacesSavedSets() {
        BigDataClient client = new BigDataClient(app, new SessionOptions());
        SharedPreferences prefs = BigDataUtils.appPreferences(app);
        prefs.edit().putStringSet("AppPrefs", new HashSet<>(Arrays.asList("old"))).putStringSet("old", new HashSet<>(Arrays.asList("1"))).apply();
        HashMap<String, HashSet<String>> sets = new HashMap<>();
        sets.put("wifi", new HashSet<>(Arrays.asList("on")));

        new AppDataTask(client.connector, 5, sets).run();

        assertEquals(new HashSet<>(Arrays.asList("wifi")), prefs.getStringSet("AppPrefs", null));
        assertEquals(new HashSet<>(Arrays.asList("on")), prefs.getStringSet("wifi", null));
        assertNull(prefs.getStringSet("old", null));
        LogRecord row = rows(client.connector.logStore()).peek();
        assertEquals(1, row.type);
        assertTrue(row.data.contains("wifi\u0005on"));
    }

    @Test
    public void formBodyPercentEncodesNamesAndValues() {
        AppDataTask body = new AppDataTask(2);
        body.add("grant type", "a+b&c=d/é~");
        assertEquals(Arrays.asList("grant%20type"), body.first);
        assertEquals(Arrays.asList("a%2Bb%26c%3Dd%2F%C3%A9%7E"), body.second);
        try {
            body.add("code", null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    private static Response response(int code, String type, String body) {
        return new Response.Builder().request(new Request.Builder().url("https://auth.example/token").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("m")
                .body(ResponseBody.create(MediaType.get(type), body)).build();
    }

    /** Records what the response callback hands on. */
    private static final class Recorder extends TokenResponseCallback {
        JSONObject response;
        int errorCode;

        Recorder(int requestType) {
            super(null, requestType);
        }

        @Override
        public void onSuccess(JSONObject response) {
            this.response = response;
        }

        @Override
        public void onError(int errorCode) {
            this.errorCode = errorCode;
        }
    }

    private static Recorder answer(Response response) throws IOException {
        Recorder callback = new Recorder(1);
        new AppDataTask(new AuthApiClient("auth.example", "api.example"), 1, callback).onResponse(null, response);
        return callback;
    }

    @Test
    public void responseCallbackParsesBodyOrReportsErrorCode() throws Exception {
        assertEquals("abc", answer(response(200, "application/json; charset=utf-8", "{\"access_token\":\"abc\"}")).response.getString("access_token"));
        assertEquals("x", answer(response(200, "text/xml", "<r><access_token>x</access_token></r>")).response.getString("access_token"));
        assertEquals(31, answer(response(400, "application/json", "{\"error_code\":\"AUT_1802\"}")).errorCode);
        assertEquals(8, answer(response(401, "application/json", "{\"code\":\"SAC_0402\"}")).errorCode);
        assertEquals(42, answer(response(500, "application/json", "{}")).errorCode);
        assertEquals(49, answer(response(400, "application/json", "{\"code\":\"NEW_1\"}")).errorCode);
        assertEquals(46, answer(response(200, "text/plain", "ok")).errorCode);

        Recorder failed = new Recorder(2);
        new AppDataTask(null, 1, failed).onFailure(null, new IOException("offline"));
        assertEquals(42, failed.errorCode);
    }
}
