/*
 * Reaches the Wi-Fi manager from the "sem_wifi" system service, calling its methods by reflection
 * so a missing method only prints a stack trace. collectDiagnostics fetches an issue detector dump
 * once and parses it line by line into cached ReportParams entries. It records the first entry's
 * time in GuiderPrefs' shared preferences, moving the previous value to a "prev" key. The lock
 * guards the cache; parseDump takes it again inside collectDiagnostics, which is allowed because
 * Java monitors are reentrant.
 */
package app.bigdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.samsung.android.wifi.SemWifiManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import wifi.guider.ReportParams;
import wifi.guider.GuiderPrefs;

public final class WifiDiagnostics {

    public final Context context;
    public GuiderPrefs storage;
    public final SemWifiManager wifiManager;
    public final Object lock = new Object();
    /**
     * Stays null until a non-empty dump is parsed; once set, collectDiagnostics never fetches
     * again.
     */
    public ArrayList dumpEntries = null;

    public WifiDiagnostics(Context paramContext, GuiderPrefs strorage) {
        this.context = paramContext;
        this.storage = strorage;
        this.wifiManager = (SemWifiManager) paramContext.getSystemService("sem_wifi");
    }

    /**
     * Any reflection failure, including an exception thrown by the target method, is printed and
     * swallowed, so the caller gets no sign that it failed.
     */
    public final void setAutojoinPasspoint(String wifiSsid, boolean allowPasspoint) {
        try {
            Method method = wifiManager.getClass()
                .getMethod("allowAutojoinPasspoint", String.class, boolean.class);
            method.invoke(wifiManager, wifiSsid, allowPasspoint);
        } catch (NoSuchMethodException
                 | IllegalAccessException
                 | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whatever the invoked method returns, or "" if the lookup or the call fails.
     */
    public final String readFactoryMacAddress() {
        String macAddr = "";
        try {
            Method method = this.wifiManager.getClass().getMethod("getFactoryMacAddress");
            return (String) method.invoke(this.wifiManager);
        } catch (NoSuchMethodException
                 | IllegalAccessException
                 | InvocationTargetException e) {
            e.printStackTrace();
            return macAddr;
        }
    }

    /**
     * Returns a fresh list every time, so callers can change it without touching the cache.
     */
    public final ArrayList collectDiagnostics() {
        synchronized (lock) {
            if (dumpEntries == null) {
                Log.d("WifiGuider.SemWifiManager", "request issue detector dump");
                String dumpString;
                try {
                    Method method = this.wifiManager.getClass()
                        .getMethod("getIssueDetectorDump", int.class);
                    dumpString = (String) method.invoke(this.wifiManager, 500);
                } catch (NoSuchMethodException
                         | IllegalAccessException
                         | InvocationTargetException e) {
                    e.printStackTrace();
                    dumpString = "";
                }
                // A failed fetch passes "", which returns 0 and leaves dumpEntries null.
                int size = parseDump(dumpString);
                Log.d("WifiGuider.SemWifiManager", "cached dump size: " + size);
                if (size > 0) {
                    if (this.storage == null) {
                        this.storage = new GuiderPrefs(this.context);
                    }
                    GuiderPrefs storage = this.storage;
                    // Only the first parsed line's time is saved. Example: stored current 100 and
                    // a dump time of 250 give current=250 and prev=100.
                    long dumpTimestamp = ((ReportParams) this.dumpEntries.get(0)).getTime();
                    SharedPreferences wifiGuiderPrefs = storage.prefs;
                    long current = wifiGuiderPrefs.getLong(
                            "last_seen_issue_detector_dump_current", 0);
                    SharedPreferences.Editor writer = wifiGuiderPrefs.edit();
                    writer.putLong("last_seen_issue_detector_dump_current", dumpTimestamp);
                    writer.putLong("last_seen_issue_detector_dump_prev", current);
                    // apply writes in the background; the new values are visible to readers of the
                    // same preferences object right away.
                    writer.apply();
                }
            }
            // Still null after a failed or empty fetch, so the next call retries the fetch.
            if (dumpEntries == null) {
                Log.d("WifiGuider.SemWifiManager", "start diagnosis again, return empty list");
                return new ArrayList();
            } else {
                return new ArrayList(dumpEntries);
            }
        }
    }

    /**
     * Splits on "\n"; String.split drops trailing empty strings but keeps empty lines in the
     * middle, so "a\n\nb" gives 3 entries. A non-empty string replaces the previous list, while
     * null or "" leaves it untouched and returns 0.
     */
    public final int parseDump(String dumpString) {
        int entryCount = 0;
        synchronized (this.lock) {
            if (dumpString != null && dumpString.length() > 0) {
                String[] entries = dumpString.split("\n");
                dumpEntries = new ArrayList();
                for (String dumpEntry : entries) {
                    ReportParams dumpReport = new ReportParams(dumpEntry);
                    dumpEntries.add(dumpReport);
                    ++entryCount;
                }
            }
            return entryCount;
        }
    }
}
