package com.samsung.android.net.wifi.wifiguider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.hotspot2.PasspointConfiguration;
import android.os.Looper;
import android.provider.Settings;

import app.bigdata.BigDataLoggerTest;
import app.prefs.TokenPrefs;
import app.wifi.guider.OpenRoamingDiagnosis;
import com.samsung.android.net.wifi.wifiguider.activity.OpenRoamingEULAActivity;
import service.ServiceBinder;
import v1.AccountService;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

/** The OpenRoaming case, driven through the service as the system drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPasspointWifiManager.class)
public class OpenRoamingTest {
    static final String FQDN = "vendor.openroaming.example";
    static final String AGREE = "com.samsung.android.net.wifi.wifiguider.AGREE_OPENROAMING_EULA";

    Application app;
    WifiGuiderService service;
    ServiceBinder binder;
    OpenRoamingDiagnosis roaming;
    AccountService accounts = new AccountService();
    long time = 1000;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        WifiGuiderServiceTest.registerSemWifi(app);
        PackageInfo signIn = new PackageInfo();
        signIn.packageName = "com.osp.app.signin";
        shadowOf(app.getPackageManager()).installPackage(signIn);
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.osp.app.signin"));
        Intent bind = new Intent("com.msc.action.samsungaccount.REQUEST_SERVICE")
                .setClassName("com.osp.app.signin", "com.msc.sa.service.RequestService");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.osp.app.signin", "com.msc.sa.service.RequestService"), accounts);
        BigDataLoggerTest.setUpAgreed(app);
        service = Robolectric.buildService(WifiGuiderService.class).create().get();
        binder = (ServiceBinder) service.onBind(new Intent());
        roaming = (OpenRoamingDiagnosis) service.handlers.get("case_open_roaming");
    }

    /** Runs the case on a dump of reports, newest first, each one newer than the last run's. */
    void run(String dcase, String... reports) {
        StringBuilder dump = new StringBuilder();
        for (String report : reports) {
            dump.append("time=").append(time--).append(' ').append(report).append('\n');
        }
        time += 100;
        binder.runDiagnosis(dcase, dump.toString());
        shadowOf(service.looper).idle();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(service.looper).idle();
    }

    List<PasspointConfiguration> profiles() {
        return app.getSystemService(WifiManager.class).getPasspointConfigurations();
    }

    void consent() {
        Settings.Global.putString(app.getContentResolver(), "sem_wifi_allowed_oauth_provider", "[cisco]");
    }

    static boolean logged(String event, int detail) {
        for (String row : BigDataLoggerTest.rows()) {
            if (row.contains("en\u0005" + event) && row.contains("det\u0005" + detail)) {
                return true;
            }
        }
        return false;
    }

    Notification notification6() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(6);
    }

    @Test
    public void missingProfileIsSavedWithPlaceholderThenRemovedWithoutAccountApp() {
        run("case_open_roaming");
        PasspointConfiguration saved = profiles().get(0);
        assertEquals(FQDN, saved.getHomeSp().getFqdn());
        assertEquals(3, saved.getHomeSp().getRoamingConsortiumOis().length);
        assertEquals("user.openroaming.network", saved.getCredential().getUserCredential().getUsername());
        assertNull(saved.getCredential().getCaCertificate());
        assertEquals(Boolean.FALSE, semWifi().autojoinPasspoint.get(FQDN));
        assertTrue(logged("3000", 1));

        shadowOf(app.getPackageManager()).removePackage("com.osp.app.signin");
        run("case_open_roaming");
        assertTrue(profiles().isEmpty());
        assertTrue(logged("3000", 2));
    }

    @Test
    public void suggestionNotDismissedMarksSavedNetworkForRemoval() {
        run("case_open_roaming");
        roaming.accountSuggestion.active = false;
        ((java.util.ArrayList) roaming.accountSuggestion.target).add("entry");
        roaming.needsAction();
        assertEquals(3, roaming.state);
    }

    com.samsung.android.wifi.SemWifiManager semWifi() {
        return (com.samsung.android.wifi.SemWifiManager) app.getSystemService("sem_wifi");
    }

    @Test
    public void cachedTokenWithConsentSavesTokenCredential() {
        consent();
        TokenPrefs.setAccessToken(app, "access-token");
        TokenPrefs.setIdToken(app, "abc.def.ghi");
        TokenPrefs.editPrefs(app).putString("prefs_access_token_lifetime_in_utc",
                Instant.now().plus(Duration.ofDays(30)).toString()).commit();
        run("case_open_roaming");
        PasspointConfiguration saved = profiles().get(0);
        assertEquals("token.vendor.abc@vendor.openroaming.example",
                saved.getCredential().getUserCredential().getUsername());
        assertNotNull(saved.getCredential().getCaCertificate());
        assertEquals(Boolean.TRUE, semWifi().autojoinPasspoint.get(FQDN));
    }

    @Test
    public void tokenListenerUpdatesProfileWithIssuedToken() {
        run("case_open_roaming");
        consent();
        TokenPrefs.setAccessToken(app, "fresh-token");
        TokenPrefs.editPrefs(app).putString("prefs_access_token_lifetime_in_utc",
                Instant.now().plus(Duration.ofDays(30)).toString())
                .putString("prefs_api_server_url", "api.example").commit();
        roaming.state = 5;
        roaming.tokenManager.callback = roaming.tokenCallback;
        roaming.tokenManager.manager.ensureAccessToken();
        PasspointConfiguration saved = profiles().get(0);
        assertEquals("token.vendor.api@vendor.openroaming.example",
                saved.getCredential().getUserCredential().getUsername());
        assertTrue(logged("3000", 4));
    }

    @Test
    public void authFailureReportUpdatesTokenRetriesThenReportsFailure() {
        run("case_open_roaming");
        consent();
        accounts.answerError("SAC_0102");
        run("case_open_roaming", "rid=999 feature=PDC2 categoryId=6", "rid=10 netid=3 fqdn=" + FQDN);
        assertEquals(1, service.preferences.prefs.getInt("open_roaming_auth_fail_count", 0));
        assertTrue(logged("3002", 5));
        // The account service refused twice: one retry, then failure 1 (SAC_0102) is reported.
        assertEquals(0, roaming.tokenManager.retriesLeft);
        assertTrue(logged("3001", 1));
    }

    @Test
    public void agreeInConsentDialogForcesTokenUpdateWithHold() {
        run("case_open_roaming");
        accounts.answerError("AUT_1803");
        Intent open = new Intent("com.samsung.android.net.wifi.wifiguider.OPENROAMING_EULA").putExtra("oauth_provider", "cisco");
        OpenRoamingEULAActivity dialog = Robolectric.buildActivity(OpenRoamingEULAActivity.class, open).setup().get();
        dialog.getDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(AGREE, sent.get(sent.size() - 1).getAction());

        // The system hands the broadcast to the service.
        run(sent.get(sent.size() - 1).getAction());
        assertTrue(logged("3002", 5));
        assertEquals(6, roaming.state);
        assertTrue(logged("3001", 32));
        assertEquals("", TokenPrefs.getPrefs(app).getString("prefs_refresh_token", ""));
    }

    @Test
    public void connectionReportsOnSavedAndOtherFqdn() {
        run("case_open_roaming");
        consent();
        service.preferences.setOpenRoamingAuthFailCount(2);
        run("case_open_roaming", "rid=106 fqdn=" + FQDN);
        assertNotNull(notification6());
        run("case_open_roaming", "rid=2 fqdn=" + FQDN);
        assertNull(notification6());
        assertEquals(0, service.preferences.prefs.getInt("open_roaming_auth_fail_count", -1));

        // Another FQDN while Wi-Fi is associated but not the default network: the case waits for
        // the switch, and stops waiting after 15 seconds.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        run("case_open_roaming", "rid=2 fqdn=other.example");
        assertEquals(9, roaming.state);
        assertTrue(roaming.networkListening);
        shadowOf(service.looper).idleFor(Duration.ofSeconds(15));
        assertFalse(roaming.networkListening);
    }

    @Test
    public void suggestionOnceUntilSignOutAndWifiOffCancelsIt() {
        run("case_open_roaming");
        run("case_open_roaming", "rid=106 fqdn=" + FQDN);
        Notification suggestion = notification6();
        Intent tap = shadowOf(suggestion.contentIntent).getSavedIntent();
        assertEquals("com.samsung.android.net.wifi.wifiguider.OPENROAMING_EULA", tap.getAction());
        assertEquals("cisco", tap.getStringExtra("oauth_provider"));

        run("case_open_roaming", "rid=201 wifiState=0");
        assertNull(notification6());
        run("case_open_roaming", "rid=106 fqdn=" + FQDN);
        assertNull(notification6());

        consent();
        TokenPrefs.setAccessToken(app, "access-token");
        run("com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED");
        assertEquals("", Settings.Global.getString(app.getContentResolver(), "sem_wifi_allowed_oauth_provider"));
        assertEquals("", TokenPrefs.getAccessToken(app));
        run("case_open_roaming", "rid=106 fqdn=" + FQDN);
        assertNotNull(notification6());
    }
}
