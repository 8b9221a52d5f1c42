/*
 * Notification entry for the open roaming case. Severity chooses between a connection notice (1)
 * and a network suggestion (2), each limited by a stored flag, and tapping either opens the EULA
 * screen with an OAuth provider extra.
 */
package app.wifi.guider;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.wifi.store.ReportStore;
import com.samsung.android.net.wifi.wifiguider.R;
import wifi.guider.CaseRegistry;
import wifi.guider.GuiderPrefs;

public final class OpenRoamingItem extends GuideItem {
    /**
     * Used only as the log tag in shouldPost.
     */
    public String tag;

    @Override
    public final boolean shouldPost(final ReportStore store) {
        final String tag = this.tag;
        boolean shouldNotify = false;
        // Severity 0 items are never posted.
        if (severity == 0) {
            return false;
        }

        GuiderPrefs prefs = store.settings;
        String friendlyName = getString("open_roaming_friendly_name");
        // Without a friendly name nothing is posted, whatever the severity.
        if (TextUtils.isEmpty(friendlyName)) {
            Log.d(tag, "ignore to show notification, fqdn is null");
            return false;
        }

        SharedPreferences preferences = prefs.prefs;
        String caseName = CaseRegistry.getCaseName(category);
        // The case must be enabled in preferences under its registry name, on by default; a
        // category with no registry name never posts.
        if (caseName != null && preferences.getBoolean(caseName, true)) {
            // Severity 1 posts only while open_roaming_noti is unset, and posting sets it.
            if (severity == 1 &&
                    !preferences.getBoolean("open_roaming_noti", false)) {
                shouldNotify = true;
                store.getNotifier().postNotification(this);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("open_roaming_noti", true);
                editor.apply();
            } else if (severity == 2) {
                boolean isShown = preferences.getBoolean(
                        "open_roaming_suggestion", false);
                Log.d(tag, isShown ? "already shown" : "show openroaming network notification");
                if (!isShown) {
                    shouldNotify = true;
                    store.getNotifier().postNotification(this);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("open_roaming_suggestion", true);
                    editor.apply();
                }
            }
        } else {
            Log.d(tag, "ignore to show notification, fqdn is null");
        }

        return shouldNotify;
    }

    @Override
    public final PendingIntent getPendingIntent(final Context context) {
        final Intent intent;
        intent = new Intent();
        intent.setAction("com.samsung.android.net.wifi.wifiguider.OPENROAMING_EULA");
        intent.putExtra("oauth_provider", "cisco");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT, a later item reuses a matching pending
        // intent and replaces its extras; FLAG_IMMUTABLE stops the sender from altering the
        // intent.
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public final String getTitle(final Context context) {
        // Severities other than 1 and 2 have no title or summary and get null.
        if (severity == 1) {
            return context.getResources().getString(R.string.noti_openroaming);
        } else if (severity == 2) {
          return context.getResources().getString(
              R.string.noti_openroaming_suggest,
              "Cisco");
        }
        return null;
    }

    @Override
    public final String getSummary(Context context) {
        if (severity == 1) {
            return context.getResources().getString(
                    R.string.noti_openroaming_detail, "OpenRoaming");
        } else if (severity == 2) {
            return context.getResources().getString(
                R.string.noti_openroaming_suggest_detail,
                getString("open_roaming_friendly_name"));
        }
        return null;
    }

    public OpenRoamingItem(final int category, final int severity, final long timeStamp) {
        super(category, severity, timeStamp);
    }

    public OpenRoamingItem(final String extra) {
        super(extra);
    }
}
