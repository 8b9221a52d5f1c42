/*
 * A Handler whose looper serialises three kinds of work: running a case, dropping cached data
 * under memory pressure, and delivering a case's hold timeout. dispatch, trimMemory and
 * scheduleTimeout may be called from any thread, because they only post messages. handleMessage
 * then does the work on the looper thread. Dispatching a case records this handler on it, so the
 * case can later schedule its own timeouts here.
 */
package service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.db.WifiGuiderDatabase;
import app.wifi.guider.DiagnosisCase;
import app.wifi.guider.GuideItem;
import app.wifi.store.ReportStore;
import com.samsung.android.net.wifi.wifiguider.WifiGuiderService;
import wifi.guider.DiagnosisReport;
import wifi.guider.ReportItem;

/**
 * The service's worker: runs the diagnosis cases on the worker thread. A dispatched case that
 * needs action is executed; each result that is a guide item may post its notification, and every
 * result is kept in the history (database and the loaded list).
 */
public final class ActionHandler extends Handler {
    static final int MSG_RUN_CASE = 1;
    static final int MSG_TRIM = 2;
    static final int MSG_HOLD_TIMEOUT = 3;

    public final WifiGuiderService service;
    public final ReportStore store;

    public ActionHandler(WifiGuiderService service, ReportStore store, Looper looper) {
        super(looper);
        this.service = service;
        this.store = store;
    }

    public void dispatch(DiagnosisCase diagnosis) {
        // Set before posting, so a case that calls scheduleTimeout during execute finds this
        // handler.
        diagnosis.handler = this;
        sendMessage(obtainMessage(MSG_RUN_CASE, diagnosis));
    }

    /** level 1: memory runs low, drop the cached dump; level 0: also the saved-network list. */
    public void trimMemory(int level) {
        sendMessage(obtainMessage(MSG_TRIM, level, 0));
    }

    public void scheduleTimeout(DiagnosisCase diagnosis, int seconds) {
        // Removing by the case object drops any pending timeout for that case, so a new call
        // replaces the old one; scheduling 30 and then 10 seconds fires once, after 10.
        removeMessages(MSG_HOLD_TIMEOUT, diagnosis);
        // The seconds are widened to long before multiplying, so large values do not overflow an
        // int.
        sendMessageDelayed(obtainMessage(MSG_HOLD_TIMEOUT, diagnosis), seconds * 1000L);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_RUN_CASE:
                run((DiagnosisCase) msg.obj);
                break;
            case MSG_TRIM:
                trim(msg.arg1);
                break;
            case MSG_HOLD_TIMEOUT:
                ((DiagnosisCase) msg.obj).onHoldTimeout();
                break;
        }
    }

    private void run(DiagnosisCase diagnosis) {
        diagnosis.running = true;
        try {
            // Short-circuit order: execute runs only when needsAction is true, and results are
            // read only after execute returns true.
            if (!diagnosis.needsAction() || !diagnosis.execute()) {
                return;
            }
            ReportItem[] results = diagnosis.getResults();
            if (results == null) {
                return;
            }
            // The database is read from the store's cache pair once, before the loop. A result
            // that is both a GuideItem and a DiagnosisReport goes through both branches.
            WifiGuiderDatabase database = (WifiGuiderDatabase) store.cache.first;
            for (ReportItem result : results) {
                if (result instanceof GuideItem) {
                    ((GuideItem) result).shouldPost(store);
                }
                if (result instanceof DiagnosisReport) {
                    database.insertRecord((DiagnosisReport) result);
                    store.cache.add(result);
                }
            }
        } finally {
            // The finally block clears running even when a case throws.
            diagnosis.running = false;
        }
    }

    private void trim(int level) {
        // Each field is cleared under the lock its owner uses, so the write is visible to threads
        // that take that same lock.
        synchronized (store.diagnostics.lock) {
            store.diagnostics.dumpEntries = null;
        }
        // The dump entries are cleared at every level; the network list is cleared only at level
        // 0.
        if (level == 0) {
            synchronized (store.networkCache.lock) {
                store.networkCache.cachedNetworks = null;
            }
        }
    }
}
