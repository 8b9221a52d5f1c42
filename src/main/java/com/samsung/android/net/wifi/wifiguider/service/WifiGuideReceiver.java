/*
 * Broadcast receiver that refreshes the Wi-Fi guide notifications when the locale changes and the
 * enable_master preference is on, which it is by default. Any other action is ignored. The
 * preferences and the notifier are created on first use and kept on the receiver instance for
 * later broadcasts.
 */
package com.samsung.android.net.wifi.wifiguider.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import wifi.guider.GuiderPrefs;

import app.wifi.guider.WifiNotifier;

public class WifiGuideReceiver extends BroadcastReceiver {
    public GuiderPrefs prefs;
    public WifiNotifier notifier;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (this.prefs == null) {
            this.prefs = new GuiderPrefs(context);
        }
        if (this.prefs.prefs.getBoolean("enable_master", true) && Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            if (this.notifier == null) {
                if (this.prefs == null) {
                    this.prefs = new GuiderPrefs(context);
                }
                this.notifier = new WifiNotifier(context, this.prefs);
            }
            this.notifier.refreshNotifications();
        }
    }
}
