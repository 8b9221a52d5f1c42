/*
 * Adds or removes a bracketed provider entry in a global settings string, the same setting
 * PasspointManager checks before turning Passpoint autojoin off.
 */
package app.wifi;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import app.fragments.FragmentUtils;
import kotlin.jvm.internal.Intrinsics;

public final class WifiOAuthProviderSetter {
    public final Context context;

    public WifiOAuthProviderSetter(Context context) {
        this.context = context;
    }

    // The setting holds the allowed providers as a run of "[name]" entries.
    public final void setProviderAllowed(String provider, boolean allowed) {
        ContentResolver contentResolver = this.context.getContentResolver();
        String allowedProviders = Settings.Global.getString(contentResolver, "sem_wifi_allowed_oauth_provider");
        String entry = FragmentUtils.concatThree("[", provider, "]");
        if (allowed) {
            // When the setting is absent, it is created holding just this entry.
            if (allowedProviders == null || allowedProviders.contains(entry)) {
                // An entry already stored leaves the setting as it is.
                Settings.Global.putString(contentResolver, "sem_wifi_allowed_oauth_provider", allowedProviders == null ? entry : allowedProviders);
                return;
            } else {
                // Entries are joined with no separator; for example, "[a]" plus provider "b" gives
                // "[a][b]".
                Settings.Global.putString(contentResolver, "sem_wifi_allowed_oauth_provider", Intrinsics.stringPlus(allowedProviders, entry));
                return;
            }
        }
        // Removal deletes every copy of the entry, so "[a][b]" without "a" becomes "[b]"; an
        // absent setting is left unwritten.
        if (allowedProviders != null) {
            Settings.Global.putString(contentResolver, "sem_wifi_allowed_oauth_provider", allowedProviders.replace(entry, ""));
        }
    }
}
