/*
 * Abstract base for guide entries: it keeps a diagnosis report's category, severity and timestamp,
 * or rebuilds them from a serialized string, and leaves subclasses to supply the notification
 * title, summary, tap intent and the decision whether to post.
 */
package app.wifi.guider;

import android.app.PendingIntent;
import android.content.Context;

import app.wifi.store.ReportStore;
import wifi.guider.DiagnosisReport;
import wifi.guider.ReportItem;

public abstract class GuideItem extends DiagnosisReport implements ReportItem {
    public GuideItem(final int category, final int severity, final long timestamp) {
        super(category, severity, timestamp);
    }

    public GuideItem(final String blob) {
        super(blob);
    }

    public abstract PendingIntent getPendingIntent(Context context);

    public abstract String getSummary(Context context);

    public abstract String getTitle(Context context);

    public abstract boolean shouldPost(ReportStore store);
}
