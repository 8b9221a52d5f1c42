/*
 * Notification entry keyed by a package name. It is posted at most once per package. Its title and
 * summary pick off or on texts from a stored state, and its tap opens the settings Wi-Fi control
 * history screen for that package.
 */
package app.wifi.guider;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import app.wifi.store.ReportStore;
import com.samsung.android.net.wifi.wifiguider.R;
import wifi.guider.GuiderPrefs;

public final class PackageControlItem extends GuideItem {
    @Override
    public final boolean shouldPost(final ReportStore store) {
        final String packageName = getString("package_name");
        // An empty or missing package name never posts.
        if (!TextUtils.isEmpty(packageName)) {
            final GuiderPrefs prefs = store.settings;
            prefs.loadOnOffPackages();
            // After posting, the name joins the onoff_packages set and the set is written back, so
            // the same package does not post again.
            if (!prefs.onoffPackages.contains(packageName)) {
                store.getNotifier().postNotification(this);
                prefs.loadOnOffPackages();
                prefs.onoffPackages.add(packageName);
                SharedPreferences.Editor edit;
                edit = prefs.prefs.edit();
                edit.putStringSet(
                        "onoff_packages", prefs.onoffPackages);
                edit.apply();
                return true;
            }
        }
        return false;
    }

    @Override
    public final PendingIntent getPendingIntent(Context context) {
        final Intent intent;
        intent = new Intent();
        intent.setClassName(
                "com.android.settings",
                "com.android.settings.Settings$WifiControlHistoryActivity"
        );
        // The package name travels under the settings fragment args key, and
        // wifi_tips_notification is set to 1.
        intent.putExtra(
                ":settings:fragment_args_key",
                getString("package_name"));
        intent.putExtra("wifi_tips_notification", 0x1);
        // The intent and PendingIntent flags are the same as in OpenRoamingItem.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public final String getTitle(final Context context) {
        String title;
        Resources res;

        res = context.getResources();
        final String packageName = getString("package_name");
        final int state = getInt(0x0, "state");
        // Without a package name the generic title is used; otherwise the app label from the
        // package manager, or the raw package name when the package is not found.
        if (packageName == null || packageName.length() <= 0) {
            title = res.getString(R.string.noti_package_control_default);
        } else {
            final PackageManager pkgMgr = context.getPackageManager();
            String appLabel = null;
            try {
                ApplicationInfo appInfo = pkgMgr.getApplicationInfo(packageName, 0);
                appLabel = String.valueOf(pkgMgr.getApplicationLabel(appInfo));
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            final String appName = (appLabel != null) ? appLabel : packageName;
            // State 0 selects the off text and any other value selects on, e.g. a state of 2 gives
            // the on title.
            if (state == 0) {
                title = res.getString(R.string.noti_package_control_off, appName);
            } else {
                title = res.getString(R.string.noti_package_control_on, appName);
            }
        }
        return title;
    }

    @Override
    public final String getSummary(Context context) {
        String summary;
        Resources res = context.getResources();
        final int state = getInt(0x0, "state");
        // Uses the same state rule as getTitle, so title and summary always describe the same
        // side.
        if (state == 0) {
            summary = res.getString(R.string.noti_package_control_detail_off);
        } else {
            summary = res.getString(R.string.noti_package_control_detail_on);
        }
        return summary;
    }

    public PackageControlItem(final int category, final int severity, final long timeStamp) {
        super(category, severity, timeStamp);
    }

    public PackageControlItem(final String extra) {
        super(extra);
    }
}
