/*
 * Checks recent Wi-Fi diagnostics for a record with rid 201 whose callBy is a setup-wizard
 * package. It then reports the first later record that names a package and a Wi-Fi state, unless
 * that package is whitelisted. execute fills the results list, which getResults exposes as an
 * array. needsAction answers a separate, quicker question: whether a rid 201 record appears early
 * among records newer than a saved timestamp.
 */
package app.wifi.guider;

import android.text.TextUtils;

import app.bigdata.WifiDiagnostics;

import guide.ItemFactory;

import java.util.ArrayList;
import java.util.Iterator;

import wifi.guider.ReportItem;
import wifi.guider.GuiderPrefs;
import wifi.guider.ReportParams;
import wifi.guider.ReportRecord;
import wifi.guider.WhitelistConfig;

public final class WifiStateCheck extends DiagnosisCase {
    public ArrayList results;
    public WifiDiagnostics diagnostics;
    public GuiderPrefs prefs;

    public WifiStateCheck(int i, boolean z) {
        super(i, z);
    }

    @Override // app.wifi.guider.DiagnosisCase
    public final boolean execute() {
        // Results are reset on each run, so getResults reflects only the latest execute.
        this.results = new ArrayList();
        ArrayList collectDiagnostics = this.diagnostics.collectDiagnostics();
        String caller = null;
        int callerIndex = -1;
        for (int i = 0; i < collectDiagnostics.size(); i++) {
            ReportParams reportParams = (ReportParams) collectDiagnostics.get(i);
            if (reportParams.getRid() == 201) {
                callerIndex = i;
                caller = (String) reportParams.getValue("callBy", "");
                break;
            }
        }
        // If no rid 201 record exists, caller stays null and TextUtils.isEmpty rejects it here.
        if (!TextUtils.isEmpty(caller) && !"Unknown".equals(caller) && callerIndex >= 0 && WhitelistConfig.setupWizardPackages.contains(caller)) {
            // Only records after the rid 201 record are scanned, and the first one that has both
            // fields decides the outcome.
            for (int j = callerIndex + 1; j < collectDiagnostics.size(); j++) {
                ReportParams laterParams = (ReportParams) collectDiagnostics.get(j);
                String callBy = (String) laterParams.getValue("callBy", "");
                String wifiState = (String) laterParams.getValue("wifiState", "");
                if (!TextUtils.isEmpty(callBy) && !TextUtils.isEmpty(wifiState)) {
                    boolean ignored = WhitelistConfig.systemPackages.contains(callBy);
                    Iterator it = WhitelistConfig.ignoredPatterns.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        String pattern = (String) it.next();
                        // String.matches needs the whole package name to match the pattern. Once a
                        // package is ignored, the remaining patterns are skipped.
                        if (!ignored && callBy.matches(pattern)) {
                            ignored = true;
                        }
                    }
                    if (ignored) {
                        // A whitelisted package ends the check with no result, and no further
                        // records are examined.
                        return false;
                    }
                    ReportRecord reportRecord = (PackageControlItem) ItemFactory.createItem(caseId, 0);
                    if (!TextUtils.isEmpty(callBy)) {
                        reportRecord.put("package_name", callBy, false);
                    }
                    // Any state other than "1" is stored as "0"; for example, "2" becomes "0".
                    if (!"1".equals(wifiState)) {
                        wifiState = "0";
                    }
                    reportRecord.put("state", wifiState, false);
                    this.results.add(reportRecord);
                    // At most one record is ever added per run.
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override // app.wifi.guider.DiagnosisCase
    public final ReportItem[] getResults() {
        ArrayList arrayList = this.results;
        if (arrayList == null || arrayList.size() <= 0) {
            // Null, not an empty array, means nothing was found.
            return null;
        }
        ArrayList arrayList2 = this.results;
        return (ReportItem[]) arrayList2.toArray(new PackageControlItem[arrayList2.size()]);
    }

    @Override // app.wifi.guider.DiagnosisCase
    public final boolean needsAction() {
        GuiderPrefs guiderPrefs = this.prefs;
        WifiDiagnostics wifiDiagnostics = this.diagnostics;
        int[] iArr = {201};
        ArrayList collectDiagnostics = wifiDiagnostics.collectDiagnostics();
        // A record counts only if its time is later than this saved value, which defaults to 0.
        long j = guiderPrefs.prefs.getLong("last_seen_issue_detector_dump_prev", 0L);
        Iterator iterator = collectDiagnostics.iterator();
        int i = 0;
        ReportParams reportParams;
        while (true) {
            if (iterator.hasNext()) {
                reportParams = (ReportParams) iterator.next();
                // The scan stops at the first record that is not newer, and also at the second
                // newer record that is not rid 201. For example, newer 5 then newer 201 gives
                // true, newer 5, 7, 201 gives false, and an older 201 gives false.
                if (j < reportParams.getTime()) {
                    if (reportParams.getRid() == iArr[0]) {
                        break;
                    }
                    if (++i <= 1) {
                        continue;
                    }
                }
            }
            reportParams = null;
            break;
        }
        return reportParams != null;
    }
}
