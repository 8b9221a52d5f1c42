/*
 * Checks, under Robolectric, how GuideApDataSetter turns a Wi-Fi failure into a guide page. One
 * test feeds security types and disable reasons through the three static classifiers. It compares
 * the chosen ApGuideType and, where one is returned, the reason the page will use. Another puts a
 * SemWifiManager holding a factory MAC into the application context, then builds AUTH_FAILURE
 * pages to see which MAC the description shows and which animation file is picked by day and by
 * night. The last test checks the bold span of the more-tips text.
 */
package com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap;

import static com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap.ApGuideType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static wifi.guider.NetworkDisableReason.*;

import android.app.Application;
import android.graphics.Typeface;
import android.net.MacAddress;
import android.net.wifi.WifiConfiguration;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Pair;

import com.samsung.android.net.wifi.wifiguider.Launcher;
import com.samsung.android.wifi.SemWifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import wifi.guider.NetworkDisableReason;

@RunWith(RobolectricTestRunner.class)
public class GuideApDataSetterTest {

    /**
     * Compares both halves of the pair getApGuideType returns: the guide type first, then the
     * reason the page will use, which can differ from the reason passed in.
     */
    private static void assertType(ApGuideType type, NetworkDisableReason reason, Pair<ApGuideType, NetworkDisableReason> result) {
        assertEquals(type, result.first);
        assertEquals(reason, result.second);
    }

    @Test
    public void typeClassificationRules() {
        // The second argument picks the security type, which is what makes the same reason
        // classify differently below; the last argument of getApGuideType is null throughout.
        WifiConfiguration open = Launcher.config("Open", "open", 1);
        WifiConfiguration owe = Launcher.config("Owe", "owe", 2);
        WifiConfiguration wep = Launcher.config("Wep", "wep", 3);
        WifiConfiguration psk = Launcher.config("Psk", "psk", 4);
        // An open network's password failures are sign-in failures.
        assertType(AUTH_FAILURE, NETWORK_SELECTION_DISABLED_BY_WRONG_PASSWORD,
                GuideApDataSetter.getApGuideType(true, NETWORK_SELECTION_DISABLED_BY_WRONG_PASSWORD, open, null));
        // OWE is treated like open here: an authentication failure stays AUTH_FAILURE instead of
        // going to the classifier as it does for PSK.
        assertType(AUTH_FAILURE, NETWORK_SELECTION_DISABLED_AUTHENTICATION_FAILURE,
                GuideApDataSetter.getApGuideType(true, NETWORK_SELECTION_DISABLED_AUTHENTICATION_FAILURE, owe, null));
        // Any failure of a WEP network is a wrong password; with the wait it goes to the classifier.
        assertType(USE_CLASSIFIER, NETWORK_SELECTION_DISABLED_BY_WRONG_PASSWORD,
                GuideApDataSetter.getApGuideType(true, NETWORK_SELECTION_DISABLED_DHCP_FAILURE, wep, null));
        // Only the first flag differs from the call above: false skips the classifier and yields
        // WRONG_PASSWORD directly, and the DHCP reason is still rewritten to the wrong-password
        // one.
        assertType(WRONG_PASSWORD, NETWORK_SELECTION_DISABLED_BY_WRONG_PASSWORD,
                GuideApDataSetter.getApGuideType(false, NETWORK_SELECTION_DISABLED_DHCP_FAILURE, wep, null));
        // A PSK authentication failure goes to the classifier with its reason unchanged.
        assertType(USE_CLASSIFIER, NETWORK_SELECTION_DISABLED_AUTHENTICATION_FAILURE,
                GuideApDataSetter.getApGuideType(true, NETWORK_SELECTION_DISABLED_AUTHENTICATION_FAILURE, psk, null));
        // With no config the security rules cannot apply, so a DHCP failure maps straight to
        // DHCP_FAIL even though the first flag is true.
        assertType(DHCP_FAIL, NETWORK_SELECTION_DISABLED_DHCP_FAILURE,
                GuideApDataSetter.getApGuideType(true, NETWORK_SELECTION_DISABLED_DHCP_FAILURE, null, null));

        // Parallel to the types array below: reasons[i] must map to types[i], so
        // NO_INTERNET_TEMPORARY, the fourth entry, gives COMMON while the permanent one gives
        // NO_INTERNET_PERMANEN.
        NetworkDisableReason[] reasons = {UNKNOWN, NETWORK_SELECTION_DISABLED_ASSOCIATION_REJECTION,
                NETWORK_SELECTION_DISABLED_AUTHENTICATION_FAILURE, NETWORK_SELECTION_DISABLED_NO_INTERNET_TEMPORARY,
                NETWORK_SELECTION_DISABLED_NO_INTERNET_PERMANENT, NETWORK_SELECTION_DISABLED_BY_WIFI_MANAGER,
                NETWORK_SELECTION_DISABLED_BY_WRONG_PASSWORD, NETWORK_SELECTION_DISABLED_CONSECUTIVE_FAILURES,
                NETWORK_SELECTION_DISABLED_BY_MDM, NETWORK_SELECTION_DISABLED_BY_WIPS,
                NETWORK_SELECTION_DISABLED_AUTHENTICATION_CA_CERTIFICATION_ERROR,
                NETWORK_SELECTION_DISABLED_AUTHENTICATION_UMTS_AUTN_ERROR};
        ApGuideType[] types = {COMMON, AUTH_FAILURE, AUTH_FAILURE, COMMON, NO_INTERNET_PERMANEN, AUTO_RECONNECT_ISSUE,
                WRONG_PASSWORD, AUTH_FAILURE, COMMON, WIPS, CA_CERTIFICATION_ERROR, CARRIER_NETWORK_AUTN};
        for (int i = 0; i < reasons.length; i++) {
            // The reason name is the failure message, so a mismatch says which entry broke.
            assertEquals(reasons[i].name(), types[i], GuideApDataSetter.getApGuideTypeFromDisableReason(reasons[i]));
        }

        // Indexed by connected state 0 to 5; states 0 and 5 both map to
        // CONNECTED_NO_INTERNET_NONSWITCHABLE.
        ApGuideType[] connected = {CONNECTED_NO_INTERNET_NONSWITCHABLE, CONNECTED_NO_INTERNET_SWITCHABLE,
                CONNECTED_LOW_QUALITY, CONNECTED_NETWORK_EXCEPTION, CONNECTED_NO_INTERNET_NONSWITCHABLE_WIFI_ONLY,
                CONNECTED_NO_INTERNET_NONSWITCHABLE};
        for (int state = 0; state < connected.length; state++) {
            assertEquals(connected[state], GuideApDataSetter.getApGuideTypeFromConnected(state));
        }
    }

    @Test
    public void signInPageShowsTheRandomisedOrFactoryMacAndNightAnimation() {
        Application app = RuntimeEnvironment.getApplication();
        // The factory MAC lives on this SemWifiManager, and registering it as the sem_wifi service
        // on the base context is how the setter reaches it, so this must happen before any setter
        // is built.
        SemWifiManager semWifiManager = new SemWifiManager(app);
        semWifiManager.setFactoryMacAddress("AA:BB:CC:00:11:22");
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("sem_wifi", semWifiManager);
        WifiConfiguration config = Launcher.config("Home", "psk", 1);
        // Set in lower case while the check below expects upper case, so the page upper-cases the
        // address.
        config.setRandomizedMacAddress(MacAddress.fromString("02:1a:2b:3c:4d:5e"));

        // A third constructor argument of true shows the config's randomised MAC; false, on the
        // next page, shows the factory one.
        GuideApData random = new GuideApDataSetter(app, config, true).createData(AUTH_FAILURE, config, false);
        assertTrue(random.getDescription().contains("02:1A:2B:3C:4D:5E"));
        assertEquals("wifi_authentication_error.json", random.getJsonImage());
        GuideApData factory = new GuideApDataSetter(app, config, false).createData(AUTH_FAILURE, config, false);
        assertTrue(factory.getDescription().contains("AA:BB:CC:00:11:22"));
        // Without a config there is no randomised MAC, so even with true the factory address
        // appears.
        GuideApData noConfig = new GuideApDataSetter(app, null, true).createData(AUTH_FAILURE, null, false);
        assertTrue(noConfig.getDescription().contains("AA:BB:CC:00:11:22"));

        // Setting display_night_theme to 1 swaps the animation for its _dark file; the setting
        // stays for the rest of the test, so it comes after the day checks.
        Settings.System.putInt(app.getContentResolver(), "display_night_theme", 1);
        assertEquals("wifi_authentication_error_dark.json",
                new GuideApDataSetter(app, config, true).createData(AUTH_FAILURE, config, false).getJsonImage());
    }

    @Test
    public void moreTipsTextIsBold() {
        GuideApData data = new GuideApData(RuntimeEnvironment.getApplication());
        data.setMoreTipsDescription("More tips");
        // The bold part "More tips" sits inside "See More tips", so the single bold span starts at
        // index 4, just after "See ".
        SpannableString text = data.getMoreTipsDescription().getSpannableString(null, "See More tips");
        StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals(4, text.getSpanStart(spans[0]));
    }
}
