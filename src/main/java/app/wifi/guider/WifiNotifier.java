/*
 * Shows Wi-Fi guide notifications on one low-importance channel and saves each item's serialized
 * data in shared preferences, under a key built from its case name. postNotification shows an item
 * and records it. refreshNotifications rebuilds the channel, then rebuilds the text of every
 * active notification on that channel from the saved data and posts it again under the same id.
 * The channel id and the preference key prefix tie these methods together, so both must stay the
 * same in every method.
 */
package app.wifi.guider;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.samsung.android.net.wifi.wifiguider.R;
import com.samsung.android.net.wifi.wifiguider.activity.utils.Utils;

import guide.ItemFactory;

import wifi.guider.CaseRegistry;
import wifi.guider.GuiderPrefs;

public final class WifiNotifier implements Notifier {
    public final Context context;
    public final GuiderPrefs prefsHolder;
    public final NotificationManager manager;
    /**
     * True when Utils.isProductShip() returns false; it gates the extra channel-setup log.
     */
    public static final boolean debug = !Utils.isProductShip();

    public WifiNotifier(Context context, GuiderPrefs prefsHolder) {
        this.context = context;
        this.prefsHolder = prefsHolder;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final void refreshNotifications() {
        Log.d("WifiGuiderNotification", "checkAndRefreshNotification");
        // Creating a channel with an existing id updates its name, so the current string resource
        // is applied before notifications are posted again.
        createChannel();
        NotificationManager notificationManager = this.manager;
        // semUpdateNotificationChannels exists only on the phone maker's NotificationManager.
        Utils.callVendorMethod(notificationManager, "semUpdateNotificationChannels",
                new Class<?>[] {java.util.List.class}, notificationManager.getNotificationChannels());
        // Only notifications posted by this app are returned, and only the ones on the guide
        // channel are rebuilt.
        for (StatusBarNotification statusBarNotification : notificationManager.getActiveNotifications()) {
            String channelId = statusBarNotification.getNotification().getChannelId();
            if (channelId.equals("wifiguiderservice")) {
                int id = statusBarNotification.getId();
                SharedPreferences prefs = this.prefsHolder.prefs;
                // The key matches the one postNotification writes, and the notification id is
                // mapped back to its case name.
                String data = prefs.getString("notification_data_for_" + CaseRegistry.getCaseName(id), null);
                GuideItem guideItem;
                String[] texts;
                // If nothing was saved or the data does not parse, texts stays null and that
                // notification is left as it is.
                if (data != null && (guideItem = ItemFactory.parseItem(data)) != null) {
                    texts = new String[2];
                    texts[0] = guideItem.getTitle(this.context);
                    texts[1] = guideItem.getSummary(this.context);
                } else {
                    texts = null;
                }
                if (texts != null) {
                    String str = texts[0];
                    String str2 = texts[1];
                    PendingIntent contentIntent = statusBarNotification.getNotification().contentIntent;
                    if (str != null && str2 != null) {
                        String data2 = prefs.getString("notification_data_for_" + CaseRegistry.getCaseName(id), null);
                        if (data2 != null) {
                            ItemFactory.parseItem(data2);
                        }
                        // Posting again with the same id replaces the shown notification in place,
                        // and reusing the old content intent keeps the tap action the same.
                        showNotification(id, str, str2, contentIntent);
                    }
                }
            }
        }
    }

    public final NotificationChannel createChannel() {
        if (debug) {
            Log.i("WifiGuiderNotification", "setupNotificationChannel");
        }
        // IMPORTANCE_LOW means no sound, and lights and
        // vibration stay off.
        NotificationChannel notificationChannel = new NotificationChannel("wifiguiderservice", this.context.getString(R.string.guider_foreground_notification), NotificationManager.IMPORTANCE_LOW);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setBlockable(true);
        this.manager.createNotificationChannel(notificationChannel);
        return notificationChannel;
    }

    public final void showNotification(int id, String title, String text, PendingIntent pendingIntent) {
        NotificationManager notificationManager = this.manager;
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel("wifiguiderservice");
        // Makes sure the channel exists before posting, because on Android 8 and later a
        // notification for a missing channel is not shown.
        if (notificationChannel == null) {
            notificationChannel = createChannel();
        }
        Log.d("WifiGuiderNotification", "showNotification:" + notificationChannel.toString() + "," + title + "," + text);
        Notification.Builder builder = new Notification.Builder(this.context, notificationChannel.getId());
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSmallIcon(R.drawable.navigator);
        builder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.navigator));
        // BigTextStyle lets the expanded notification show the whole text, not a single truncated
        // line.
        builder.setStyle(new Notification.BigTextStyle().bigText(text));
        // Tapping the notification also dismisses it.
        builder.setAutoCancel(true);
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        notificationManager.notify(id, builder.build());
    }

    public final void postNotification(GuideItem guideItem) {
        // The item's category serves as both the notification id and the case id for the
        // preference key, so refreshNotifications can find the saved data from the id alone.
        int caseId = guideItem.category;
        showNotification(caseId, guideItem.getTitle(this.context), guideItem.getSummary(this.context), guideItem.getPendingIntent(this.context));
        String data = guideItem.serialize();
        SharedPreferences.Editor edit = this.prefsHolder.prefs.edit();
        edit.putString("notification_data_for_" + CaseRegistry.getCaseName(caseId), data);
        // apply saves the edit in the background and does not wait for the write to finish.
        edit.apply();
    }
}
