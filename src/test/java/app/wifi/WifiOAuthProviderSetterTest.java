/*
 * Checks how WifiOAuthProviderSetter keeps the global setting sem_wifi_allowed_oauth_provider as
 * one string of bracketed provider names. Allowing a name appends "[name]" unless that exact entry
 * is already there. Disallowing removes only the exact bracketed entry and leaves the others in
 * their order.
 */
package app.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiOAuthProviderSetterTest {

    @Test
    public void addsAppendsAndRemovesBracketedEntries() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        WifiOAuthProviderSetter setter = new WifiOAuthProviderSetter(RuntimeEnvironment.getApplication());
        // Disallowing while the setting is unset writes nothing, so it stays null.
        setter.setProviderAllowed("cisco", false);
        assertNull(Settings.Global.getString(resolver, "sem_wifi_allowed_oauth_provider"));

        setter.setProviderAllowed("cisco", true);
        assertEquals("[cisco]", Settings.Global.getString(resolver, "sem_wifi_allowed_oauth_provider"));
        setter.setProviderAllowed("acme", true);
        assertEquals("[cisco][acme]", Settings.Global.getString(resolver, "sem_wifi_allowed_oauth_provider"));
        // Allowing a name that is already present adds no duplicate.
        setter.setProviderAllowed("cisco", true);
        assertEquals("[cisco][acme]", Settings.Global.getString(resolver, "sem_wifi_allowed_oauth_provider"));
        // A prefix of an entry does not match, because whole bracketed names are compared.
        setter.setProviderAllowed("cis", false);
        assertEquals("[cisco][acme]", Settings.Global.getString(resolver, "sem_wifi_allowed_oauth_provider"));
        setter.setProviderAllowed("cisco", false);
        assertEquals("[acme]", Settings.Global.getString(resolver, "sem_wifi_allowed_oauth_provider"));
    }
}
