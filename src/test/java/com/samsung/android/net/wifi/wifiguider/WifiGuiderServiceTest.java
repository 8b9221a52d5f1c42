/*
 * Drives WifiGuiderService through its binder on a Robolectric host, with the Passpoint shadow and
 * a registered sem_wifi service. Each test builds a new service with its own worker looper,
 * handlers map, preferences and stores. Diagnosis requests go through runDiagnosis and take effect
 * only once the service looper is idled. The tests cover case dispatch, the foreground and finding
 * notifications, stored history, memory trimming, shutdown and the diagnostic screen.
 */
package com.samsung.android.net.wifi.wifiguider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;

import app.db.WifiGuiderDatabase;
import app.wifi.guider.DiagnosisCase;
import app.wifi.store.ReportStore;
import com.samsung.android.net.wifi.wifiguider.activity.ReflectionTestActivity;
import com.samsung.android.net.wifi.wifiguider.service.WifiGuideReceiver;
import com.samsung.android.wifi.SemWifiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import service.ServiceBinder;
import wifi.guider.DiagnosisReport;
import wifi.guider.ReportItem;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPasspointWifiManager.class)
public class WifiGuiderServiceTest {
    /** A Wi-Fi toggle by the settings app, then one by an ordinary app: the on/off case's finding. */
    static final String APP_TOGGLE = "rid=201 time=200 callBy=com.android.settings wifiState=1\n"
            + "rid=201 time=150 callBy=com.example.toggler wifiState=0";

    Application app;
    SemWifiManager sem;
    WifiGuiderService service;
    ServiceBinder binder;

    /** Registers the device's Wi-Fi service stand-in, then creates and binds the service. */
    static SemWifiManager registerSemWifi(Application app) {
        // Setting this instance on the base context makes getSystemService("sem_wifi") return it.
        // It must therefore be registered before the service is built.
        SemWifiManager sem = new SemWifiManager(app);
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("sem_wifi", sem);
        return sem;
    }

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        sem = registerSemWifi(app);
        service = Robolectric.buildService(WifiGuiderService.class).create().get();
        // onBind returns the ServiceBinder whose runDiagnosis and buildActionList the tests call.
        binder = (ServiceBinder) service.onBind(new Intent());
    }

    void run(String dcase, String dump) {
        // Only the service looper is idled here. Unlike OpenRoamingTest's run, any main-looper
        // work is left queued.
        binder.runDiagnosis(dcase, dump);
        shadowOf(service.looper).idle();
    }

    NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    @Test
    public void startBuildsCasesAndPostsForegroundNotification() {
        // The service builds both cases in create. The assertion depends on the handlers map
        // iterating them in the order they were inserted.
        assertEquals(Arrays.asList("case_wifi_onoff", "case_open_roaming"), new ArrayList<>(service.handlers.keySet()));
        assertTrue(service.looper.getThread().isAlive());
        assertTrue(service.serviceComponents.logger.prefsRegistered);

        // The foreground notification is checked only after onStartCommand has been called.
        service.onStartCommand(new Intent(), 0, 1);
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals(9801, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("wifiguiderservice", foreground.getChannelId());
        assertEquals(app.getString(R.string.service_running), shadowOf(foreground).getContentText());
    }

    @Test
    public void actionListFollowsMasterSwitch() {
        // For version 2.0 there are four bundles. The first asks for issue detector reports with
        // these five IDs, and the fourth carries the EULA agree action that OpenRoamingTest's
        // consent dialog broadcasts.
        List actions = binder.buildActionList("2.0");
        assertEquals(4, actions.size());
        Bundle reports = (Bundle) actions.get(0);
        assertEquals("issuedetector_report", reports.getString("action"));
        assertTrue(Arrays.equals(new int[] {10, 201, 2, 106, 999}, reports.getIntArray("report_ids")));
        assertEquals("com.samsung.android.net.wifi.wifiguider.AGREE_OPENROAMING_EULA",
                ((Bundle) actions.get(3)).getString("action"));

        // With the master switch off the list is empty whatever version is passed, null included.
        service.preferences.prefs.edit().putBoolean("enable_master", false).commit();
        assertTrue(binder.buildActionList(null).isEmpty());
    }

    /** Counts how often the worker asks it for action. */
    static final class CountingCase extends DiagnosisCase {
        /**
         * Counts needsAction calls, each of which the dispatch makes once per run of the case.
         */
        int runs;
        final String broadcast;

        CountingCase(int caseId, String broadcast) {
            // The second argument is true only when the case has a broadcast action to accept.
            super(caseId, broadcast != null);
            this.broadcast = broadcast;
        }

        @Override public boolean needsAction() { runs++; return false; }
        @Override public boolean execute() { return false; }
        @Override public ReportItem[] getResults() { return null; }
        /**
         * Matches the whole action string. With a null broadcast it never matches.
         */
        @Override public boolean handleBroadcast(String action) { return action.equals(broadcast); }
    }

    @Test
    public void runDiagnosisDispatchRules() {
        // Replacing the built cases lets the dispatch be counted without running any real
        // diagnosis.
        CountingCase onOff = new CountingCase(1, null);
        CountingCase roaming = new CountingCase(6, "AGREE");
        service.handlers.put("case_wifi_onoff", onOff);
        service.handlers.put("case_open_roaming", roaming);

        // "all" and null each run every case once, which gives two runs apiece.
        run("all", "");
        run(null, "");
        assertEquals(2, onOff.runs);
        assertEquals(2, roaming.runs);
        // A case name runs only that case.
        run("case_open_roaming", "");
        assertEquals(3, roaming.runs);
        // Over these three requests onOff gains one run and roaming one more. Any change in how
        // names, broadcasts or longer names are matched shifts these totals.
        run("AGREE", "");
        run("case_wifi_onoff_extra", "");
        run("unknown", "");
        assertEquals(3, onOff.runs);
        assertEquals(4, roaming.runs);
    }

    @Test
    public void onOffCasePostsOncePerPackageAndKeepsHistory() {
        // APP_TOGGLE's switch-off by an ordinary app yields notification 1, titled with that
        // package. Tapping it opens the settings Wi-Fi control history with the package as
        // fragment argument.
        run("case_wifi_onoff", APP_TOGGLE);
        Notification posted = shadowOf(notifications()).getNotification(1);
        assertEquals(app.getString(R.string.noti_package_control_off, "com.example.toggler"),
                shadowOf(posted).getContentTitle());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("com.android.settings.Settings$WifiControlHistoryActivity", tap.getComponent().getClassName());
        assertEquals("com.example.toggler", tap.getStringExtra(":settings:fragment_args_key"));

        notifications().cancelAll();
        // The same package again posts nothing, even though the earlier notification was
        // cancelled.
        run("case_wifi_onoff", APP_TOGGLE);
        assertNull(shadowOf(notifications()).getNotification(1));

        // Toggles by these two packages post no notification either.
        run("case_wifi_onoff", APP_TOGGLE.replace("com.example.toggler", "com.sec.epdg"));
        run("case_wifi_onoff", APP_TOGGLE.replace("com.example.toggler", "samsung.wifi.tool"));
        assertNull(shadowOf(notifications()).getNotification(1));

        // Each finding is in the history that the next start loads, posted or not.
        ArrayList items = (ArrayList) new ReportStore(app).cache.items;
        // The four runs leave two stored findings, oldest first, so the toggler's finding comes
        // first.
        assertEquals(2, items.size());
        assertEquals("com.example.toggler", ((DiagnosisReport) items.get(0)).getString("package_name"));
    }

    @Test
    public void localeChangeRepostsLiveNotificationsFromStoredData() {
        run("case_wifi_onoff", APP_TOGGLE);
        // The case stores the data it posted under a per-case key. Editing the package in it
        // before a locale change shows that the repost is rebuilt from this stored data, not from
        // a new diagnosis.
        String stored = service.preferences.prefs.getString("notification_data_for_case_wifi_onoff", null);
        service.preferences.prefs.edit()
                .putString("notification_data_for_case_wifi_onoff", stored.replace("com.example.toggler", "com.example.other"))
                .commit();

        new WifiGuideReceiver().onReceive(app, new Intent(Intent.ACTION_LOCALE_CHANGED));
        Notification reposted = shadowOf(notifications()).getNotification(1);
        assertEquals(app.getString(R.string.noti_package_control_off, "com.example.other"),
                shadowOf(reposted).getContentTitle());
    }

    @Test
    public void historyLoadsTheNewestTen() {
        // Twelve records are inserted with timestamps 1000 to 12000. The store loads only the
        // newest ten, 3000 to 12000, oldest first.
        WifiGuiderDatabase database = (WifiGuiderDatabase) service.dataStore.first;
        for (int i = 1; i <= 12; i++) {
            DiagnosisReport report = new DiagnosisReport(1, 0, i * 1000L);
            report.put("n", String.valueOf(i), false);
            database.insertRecord(report);
        }
        ArrayList items = (ArrayList) new ReportStore(app).cache.items;
        assertEquals(10, items.size());
        assertEquals(3000L, ((DiagnosisReport) items.get(0)).timestamp);
        assertEquals(12000L, ((DiagnosisReport) items.get(9)).timestamp);

        // A parcel round trip keeps the record's fields.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        ((DiagnosisReport) items.get(9)).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("12", DiagnosisReport.CREATOR.createFromParcel(parcel).getString("n"));
    }

    @Test
    public void trimLevelsDropCaches() {
        // Parsing APP_TOGGLE gives two dump entries, one per line. Every trim check is made only
        // after the service looper has been idled.
        service.diagnostics.parseDump(APP_TOGGLE);
        service.serviceComponents.networkCache.cachedNetworks = new ArrayList();
        // At RUNNING_MODERATE the parsed dump stays.
        service.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE);
        shadowOf(service.looper).idle();
        assertEquals(2, service.diagnostics.dumpEntries.size());

        // UI_HIDDEN drops the parsed dump but keeps the network cache. Only COMPLETE drops the
        // network cache as well.
        service.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        shadowOf(service.looper).idle();
        assertNull(service.diagnostics.dumpEntries);
        assertTrue(service.serviceComponents.networkCache.cachedNetworks != null);

        service.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        shadowOf(service.looper).idle();
        assertNull(service.serviceComponents.networkCache.cachedNetworks);

    }

    @Test
    public void destroyEndsTheWorker() throws InterruptedException {
        // onDestroy must end the worker thread. The bounded join keeps a failing run from hanging
        // the test.
        Thread worker = service.looper.getThread();
        service.onDestroy();
        worker.join(5000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void diagnosticScreenShowsDumpAndMac() {
        // The screen reads the dump and the factory MAC from sem_wifi, and it reports the dump's
        // two lines as size 2.
        sem.setIssueDetectorDump(APP_TOGGLE);
        sem.setFactoryMacAddress("02:00:00:00:00:01");
        ReflectionTestActivity activity = Robolectric.buildActivity(ReflectionTestActivity.class).setup().get();
        String text = ((TextView) activity.findViewById(R.id.detail)).getText().toString();
        assertTrue(text, text.contains("Save and connect Wi-Fi network first."));
        assertTrue(text, text.contains("getIssueDetectorDump: size is 2"));
        assertTrue(text, text.contains("getFactoryMacAddress: 02:00:00:00:00:01"));
        assertTrue(sem.guiderFeature != null);
    }
}
