/*
 * Base class for the cases that ActionHandler runs. The worker sets handler on dispatch and sets
 * running around needsAction, execute and getResults. The optional hooks default to doing nothing
 * or returning false. onHoldTimeout is reached through scheduleTimeout, which posts back to that
 * same handler.
 */
package app.wifi.guider;

import service.ActionHandler;
import wifi.guider.ReportItem;

/**
 * One diagnosis case of the service. The worker asks needsAction, runs execute when it is true,
 * and posts and stores what getResults returns. caseId names the case in CaseRegistry.
 */
public abstract class DiagnosisCase {
    public final int caseId;
    /** True for cases that take broadcasts through handleBroadcast. */
    public final boolean receivesBroadcasts;
    /** True while the worker runs this case. */
    public volatile boolean running;
    /** The worker that last dispatched this case; scheduleTimeout posts on it. */
    public ActionHandler handler;

    public DiagnosisCase(int caseId, boolean receivesBroadcasts) {
        this.caseId = caseId;
        this.receivesBroadcasts = receivesBroadcasts;
    }

    public abstract boolean needsAction();

    public abstract boolean execute();

    public abstract ReportItem[] getResults();

    public boolean handleBroadcast(String action) {
        return false;
    }

    public boolean isOpenRoamingMissing() {
        return false;
    }

    public void onHoldTimeout() {
    }

    /** Calls onHoldTimeout on the worker after the given number of seconds. */
    public void scheduleTimeout(int seconds) {
        // Before the first dispatch there is no handler, so the timeout is not scheduled and no
        // error is raised.
        if (handler != null) {
            handler.scheduleTimeout(this, seconds);
        }
    }
}
