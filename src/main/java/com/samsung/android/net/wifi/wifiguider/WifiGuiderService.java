/*
 * Runs a bound Android service that keeps a set of Wi-Fi diagnosis cases, keyed by case name, and
 * hands them to an ActionHandler running on its own worker thread. onCreate must run before
 * anything else. It wires the shared ReportStore components, registers guider preference keys with
 * the analytics logger, starts the worker looper and fills the handlers map. buildActionList and
 * runDiagnosis both rely on that map and on actionHandler. buildActionList dispatches the cases
 * that need work and returns the broadcast actions to listen for. runDiagnosis refreshes the
 * parsed dump and then dispatches cases chosen by name. onStartCommand moves the service to the
 * foreground, and onDestroy closes the database and quits the looper.
 */
package com.samsung.android.net.wifi.wifiguider;

import app.bigdata.BigDataLogger;
import app.bigdata.WifiDiagnostics;
import analyticsutil.BigDataUtils;
import analyticsservice.ServiceConnector;
import wifi.guider.CaseRegistry;
import wifi.guider.GuiderPrefs;
import data.DataStore;
import app.db.WifiGuiderDatabase;
import logging.LogUtil;
import app.wifi.guider.DiagnosisCase;
import app.wifi.guider.Notifier;
import app.wifi.guider.OpenRoamingDiagnosis;
import app.wifi.guider.WifiNotifier;
import app.wifi.guider.WifiStateCheck;
import executor.TaskExecutor;
import holder.IntHolder;
import service.ActionHandler;
import service.ServiceBinder;
import app.wifi.store.ReportStore;
import app.data.AppDataTask;
import analytics.BigDataClient;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.net.wifi.wifiguider.activity.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class WifiGuiderService extends Service {

    /**
     * Looper of the worker HandlerThread started in onCreate; actionHandler is built on it and
     * onDestroy quits it.
     */
    public Looper looper;

    // diagnosis cases by case name
    public final LinkedHashMap<String, DiagnosisCase> handlers = new LinkedHashMap<>();
    /**
     * Set in onCreate when null, and every dispatch in this class goes through it, so
     * buildActionList and runDiagnosis need onCreate to have run first.
     */
    public ActionHandler actionHandler;

    public WifiDiagnostics diagnostics;
    /**
     * Shared component holder; onCreate creates it when absent and copies its diagnostics, cache,
     * notifier and settings into the fields below.
     */
    public ReportStore serviceComponents;
    public DataStore dataStore;
    public Notifier notificationHelper;
    public GuiderPrefs preferences;
    /**
     * Application context, filled in onCreate when not already set; it is used to build
     * ReportStore and the foreground notification.
     */
    public Context context;

    /**
     * True on non-ship builds; here it only gates the onBind log line.
     */
    public static final boolean debugEnabled = !Utils.isProductShip();

    public WifiGuiderService() {
    }

    /**
     * Dispatches the diagnosis cases that need work, then returns the broadcast actions to listen
     * for as Bundles, each with an action string. An empty or null wgmsVersion is treated as an
     * apk update. Example: with the master switch on, four Bundles come back; with it off, the
     * cases are still dispatched but an empty list is returned.
     */
    public List buildActionList(String wgmsVersion) {
        boolean updated = TextUtils.isEmpty(wgmsVersion);

        Log.i("WifiGuiderService", "register Wi-Fi Tips service." +
                " version: 180400280" + (updated ? " update apk" : (" WGMS:" + wgmsVersion)));

        // Iterates in insertion order, so cases are dispatched in the order onCreate registered
        // them.
        for (DiagnosisCase diagnosis : handlers.values()) {
            if (updated) {
                if (diagnosis instanceof OpenRoamingDiagnosis) {
                    // on an apk update the OpenRoaming case is dispatched unconditionally, once
                    actionHandler.dispatch(diagnosis);
                    continue;
                }
            }
            // Outside the update path, and for any other case, a case is dispatched only when it
            // reports that it needs action.
            if (diagnosis.needsAction()) {
                actionHandler.dispatch(diagnosis);
            }
        }

        // master switch in the guider preferences
        if (serviceComponents.registration == null) {
            // Builds the registration pair lazily, with the guider settings as its first element;
            // later calls reuse it.
            DataStore registration = new DataStore();
            registration.first = serviceComponents.settings;
            serviceComponents.registration = registration;
        }
        DataStore registration = serviceComponents.registration;
        // Fills the second element once when it is missing; this method does not read it further.
        if (registration.second == null) {
            registration.second = new IntHolder(19);
        }
        // The switch defaults to true, so a missing enable_master key leaves the service active.
        boolean inactive = !((GuiderPrefs) registration.first).prefs.getBoolean("enable_master", true);

        if (inactive) {
            Log.i("WifiGuider.Register", "inactive globally");
            return Collections.emptyList();
        }

        // Raw List of Bundles: each Bundle's action key names a broadcast, and the issue detector
        // entry also carries report_ids.
        List acts = new ArrayList();
        // register intents (actions) to be listened
        Bundle action;

        // issue detector reports
        action = new Bundle();
        action.putString("action", "issuedetector_report");
        action.putIntArray("report_ids", new int[] {10, 201, 2, 106, 999});
        acts.add(action);

        // Samsung account sign-in and sign-out
        action = new Bundle();
        action.putString("action", "com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED");
        acts.add(action);

        action = new Bundle();
        action.putString("action", "com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED");
        acts.add(action);

        action = new Bundle();
        action.putString("action", "com.samsung.android.net.wifi.wifiguider.AGREE_OPENROAMING_EULA");
        acts.add(action);

        return acts;
    }

    /**
     * Refreshes diagnostics from the dump text, then picks cases by dcase. Null, empty or "all" in
     * any letter case runs every case. An exact key in handlers runs that one case. Otherwise,
     * each case that accepts dcase as a broadcast, or whose registered name is a prefix of dcase,
     * is dispatched, so several may run. Example: a dcase that starts with a registered name but
     * is longer misses the exact lookup and is caught by the prefix test.
     */
    public void runDiagnosis(String dcase, String dump)
    {
        Iterator<DiagnosisCase> iter;
        boolean found;
        DiagnosisCase diagnosis;

        // Before running diagnosis, update the Wi-Fi diagnosis information
        Log.d("WifiGuider.SemWifiManager", "clear cached dump");
        // The previous dump is dropped under diagnostics.lock before parsing, so diagnosis does
        // not reuse stale data.
        synchronized (diagnostics.lock) {
            diagnostics.dumpEntries = null;
        }

        // Parsing happens before any dispatch, so every case dispatched below is handed data from
        // this dump.
        diagnostics.parseDump(dump);

        if (TextUtils.isEmpty(dcase) ||
                "all".equalsIgnoreCase(dcase)) {
            // run every diagnosis case
            for (DiagnosisCase itr : handlers.values()) {
                actionHandler.dispatch(itr);
            }
            return;
        }

        // An exact name match returns before the prefix scan, so that case is dispatched once.
        if (handlers.containsKey(dcase)) {
            actionHandler.dispatch(handlers.get(dcase));
            return;
        }

        found = false;

        iter = handlers.values().iterator();
        // The scan does not stop at the first match; every matching case is dispatched.
        while (iter.hasNext()) {
            diagnosis = iter.next();

            if (diagnosis.handleBroadcast(dcase) ||
                    // diagnosis.case category prefix-matching
                    dcase.startsWith(CaseRegistry.getCaseName(diagnosis.caseId))) {
                actionHandler.dispatch(diagnosis);

                found = true;
            }
        }

        // When nothing matched, the request is only logged and no case runs.
        if (!found) {
            Log.w("WifiGuiderService", "unsupported diagnosis case " + dcase);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (debugEnabled) {
            Log.i("WifiGuiderService", "onBind action:" + (intent != null ? intent.getAction() : "null"));
        }

        return binder;
    }

    /**
     * Built once per service instance and returned by every onBind call.
     */
    public final ServiceBinder binder = new ServiceBinder(this);

    @Override
    public void onCreate() {
        // Order matters here: components must exist before the fields are copied, the looper
        // before ActionHandler, and handlers are filled last.
        super.onCreate();

        Log.i("WifiGuiderService", "service created");

        if (context == null) {
            context = getApplicationContext();
        }

        if (serviceComponents == null) {
            serviceComponents = new ReportStore(context);
        }

        // initiate structured components
        this.diagnostics = serviceComponents.diagnostics;
        this.dataStore = serviceComponents.cache;
        this.notificationHelper = serviceComponents.getNotifier();
        this.preferences = serviceComponents.settings;

        // set up the analytics logger and register the guider preferences with it
        if (serviceComponents.logger == null) {
            serviceComponents.logger = BigDataLogger.getInstance();
        }
        // setup runs on every create, but the preference registration below runs once per logger
        // instance, because prefsRegistered is set at its end.
        serviceComponents.logger.setup(getApplication());
        if (serviceComponents.logger == null) {
            serviceComponents.logger = BigDataLogger.getInstance();
        }
        BigDataLogger logger = serviceComponents.logger;
        // Pairs a preference file name with the keys to report from it.
        Pair<String, String[]> settingPrefs = Pair.create("guider_pref",
                new String[]{"active_version", "open_roaming_noti", "open_roaming_noti_cisco",
                "open_roaming_suggestion"});
        // Skipped when already registered or when the logger is not enabled; in the second case
        // prefsRegistered stays false, so a later onCreate tries again.
        if (!logger.prefsRegistered) {
            if (!logger.enabled) {
                if (BigDataLogger.DEBUG) {
                    Log.d("WifiGuider.BigData", "not setup yet");
                }
            } else {
                // preference file name -> keys
                HashMap<String, Set<String>> map = new HashMap<>();
                if (settingPrefs != null) {
                    String[] keys = settingPrefs.second;
                    if (keys != null) {
                        // Groups each key under its preference file name; here all four keys end
                        // up in one set under guider_pref.
                        for (String key : keys) {
                            String prefName = settingPrefs.first;
                            if (TextUtils.isEmpty(key)) {
                                BigDataUtils.warn("Failure to build logs [setting preference] : Setting key cannot be null.");
                            }
                            if (!map.containsKey(prefName) && !TextUtils.isEmpty(prefName)) {
                                map.put(prefName, new HashSet<>());
                            } else if (TextUtils.isEmpty(prefName)) {
                                BigDataUtils.warn("Failure to build logs [setting preference] : Preference name cannot be null.");
                            }
                            map.get(prefName).add(key);
                        }
                    }
                }
                BigDataClient tracker = logger.getClient();
                LogUtil.debug(map.toString());
                try {
                    ServiceConnector collector = tracker.connector;
                    // Hands the map to a background task with the client's connector; a
                    // NullPointerException from a missing client or connector is logged instead of
                    // failing service creation.
                    TaskExecutor.getInstance().execute(new AppDataTask(collector, 5, map));
                } catch (NullPointerException e) {
                    LogUtil.exception(BigDataClient.class, e);
                }
                // Set even when the submission above threw, so registration is not attempted again
                // for this logger.
                logger.prefsRegistered = true;
                Log.d("WifiGuider.BigData", "setup - registered shared prefs for SA");
            }
        }

        // open a worker thread
        HandlerThread handlerThread = new HandlerThread("WifiGuiderThread");
        // The thread must be started before getLooper, which waits until the thread's looper is
        // ready.
        handlerThread.start();

        looper = handlerThread.getLooper();

        if (actionHandler == null) {
            actionHandler = new ActionHandler(this, serviceComponents, looper);
        }

        /* Create and register Wi-Fi diagnosis cases */
        if (serviceComponents.queue == null) {
            // The queue pair holds the context first and the ReportStore second, and the casts
            // below depend on that layout.
            serviceComponents.queue = new DataStore(
                    serviceComponents.context, serviceComponents);
        }

        DataStore prefetch = serviceComponents.queue;

        ArrayList<DiagnosisCase> cases = new ArrayList<>();

        Context caseContext = (Context) prefetch.first;
        ReportStore caseComponents = (ReportStore) prefetch.second;

        WifiStateCheck stateCheck = new WifiStateCheck(1, false);
        stateCheck.diagnostics = caseComponents.diagnostics;
        stateCheck.prefs = caseComponents.settings;
        cases.add(stateCheck);

        cases.add(new OpenRoamingDiagnosis(caseContext, caseComponents));

        Iterator<DiagnosisCase> iter = cases.iterator();

        while (iter.hasNext()) {
            // register the diagnosis cases to be enabled
            DiagnosisCase diagnosis = iter.next();

            // Keys come from CaseRegistry by case id; if two cases map to the same name, only the
            // later one stays in handlers.
            String label = CaseRegistry.getCaseName(diagnosis.caseId);

            handlers.put(label, diagnosis);
        }
    }

    @Override
    public void onDestroy() {
        // Closes the database held as the cache's first element, then quits the worker looper so
        // its thread can finish.
        if (dataStore != null) {
            ((WifiGuiderDatabase) dataStore.first).close();
        }
        if (looper != null) looper.quit();
        Log.i("WifiGuiderService", "service destroyed" );

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("WifiGuiderService", "onStartCommand");

        WifiNotifier notifier = (WifiNotifier) notificationHelper;
        // Reuses the wifiguiderservice channel when it exists, otherwise creates one, then starts
        // the service in the foreground with a running notification before returning the default
        // start mode.
        NotificationChannel existing = notifier.manager.getNotificationChannel("wifiguiderservice");
        NotificationChannel chan = existing == null ? notifier.createChannel() : existing;

        Notification notification = new Notification.Builder(context, chan.getId())
                .setSmallIcon(R.drawable.ic_wifiguider)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.service_running))
                .build();

        startForeground(9801, notification);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        Log.i("WifiGuiderService", "onTrimMemory level=" + level);

        // Low, critical and UI-hidden levels pass 1 to the handler, and background, moderate and
        // complete levels pass 0; any other level does nothing beyond the log line.
        switch (level) {
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
            case TRIM_MEMORY_UI_HIDDEN:
                actionHandler.trimMemory(1);
            break;

            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
                actionHandler.trimMemory(0);
            break;
        }
    }

}
