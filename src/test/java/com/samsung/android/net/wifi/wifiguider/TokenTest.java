/*
 * Exercises the token manager against an in-process account service, the encrypting token store
 * and the Passpoint profile builder. Setup links the manager and its requester both ways: the
 * manager reports through a DispatchHolder that wraps the requester, and the requester points back
 * at the manager. Each test queues the account service's answer before it starts a request. It
 * then idles the main looper so the answer is delivered, which means a check made before idling
 * still sees the request pending.
 */
package com.samsung.android.net.wifi.wifiguider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.net.wifi.hotspot2.PasspointConfiguration;
import android.os.Looper;
import android.provider.Settings;

import app.bigdata.WifiDiagnostics;
import app.prefs.TokenPrefs;
import app.syterex.DispatchHolder;
import app.wifi.PasspointManager;
import app.wifi.TokenRequester;
import app.wifi.WifiOAuthProviderSetter;
import com.samsung.android.net.wifi.wifiguider.service.diagnosis.syterex.token.TokenManager;
import com.samsung.android.wifi.SemWifiManager;
import v1.AccountService;
import wifi.guider.ConfiguredNetworkCache;
import wifi.guider.GuiderPrefs;

import javax.crypto.KeyGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The token manager with the account service, the token store and the Passpoint profile. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPasspointWifiManager.class)
public class TokenTest {
    Application app;
    AccountService accounts = new AccountService();
    TokenManager manager = new TokenManager();
    TokenRequester requester = new TokenRequester(0);

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.msc.action.samsungaccount.REQUEST_SERVICE")
                .setClassName("com.osp.app.signin", "com.msc.sa.service.RequestService");
        // Any bindService call with exactly this intent gets the accounts object as its binder, so
        // the manager reaches AccountService without an installed account app.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.osp.app.signin", "com.msc.sa.service.RequestService"), accounts);
        manager.mContext = app;
        // The manager and the requester must reference each other before a test calls into the
        // manager. The error tests read their retry count from the requester.
        manager.mListener = new DispatchHolder(1, requester);
        requester.manager = manager;
    }

    @Test
    public void signInPathGetsAuthCodeAndStopsAtTheAppSecret() {
        accounts.answerAuthCode("code-1", "auth.example", "api.example");
        // Bound in the same process, the service hands back its own stub.
        accounts.attachInterface(accounts, v1.ISAService.DESCRIPTOR);
        manager.ensureAccessToken();
        // ensureAccessToken only starts the request. The wrapper stays pending until the main
        // looper runs the account service's answer.
        assertTrue(manager.mSaServiceWrapper.pending);
        // The test passes only if idling throws UnsatisfiedLinkError, so the run must reach the
        // native step after the auth code arrives and stop there.
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail("the token exchange needs the native app secret");
        } catch (UnsatisfiedLinkError expected) {
        }
        // The server URLs from the auth-code answer are already stored despite the error. The
        // wrapper has dropped its callback and service, and the false return shows that
        // registration-1 is no longer registered.
        assertEquals("auth.example", TokenPrefs.getPrefs(app).getString("prefs_auth_server_url", ""));
        assertEquals("api.example", TokenPrefs.getApiServerUrl(app));
        assertNull(manager.mSaServiceWrapper.callback);
        assertNull(manager.mSaServiceWrapper.service);
        assertFalse(accounts.unregisterCallback("registration-1"));
    }

    @Test
    public void accountErrorRetriesOnceThenStops() {
        // With one retry allowed, the SAC_0102 error is retried once and then the request stops.
        // retriesLeft ends at zero and the stale access token is cleared.
        requester.retriesLeft = 1;
        TokenPrefs.setAccessToken(app, "stale");
        accounts.answerError("SAC_0102");
        manager.ensureAccessToken();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, requester.retriesLeft);
        assertEquals("", TokenPrefs.getAccessToken(app));
        // Two sign-in rounds registered with the account service before this one.
        assertEquals("registration-3", accounts.registerCallback("probe", null));
    }

    @Test
    public void accountErrorWithoutNameStopsTheRequest() {
        // An error with no code name ends the request at once, and the wrapper lets go of its
        // service.
        accounts.answerError(null);
        manager.ensureAccessToken();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.mSaServiceWrapper.service);
    }

    @Test
    public void validatingWithoutTokenFetchesAgain() {
        // With no stored token, validating falls through to a fresh fetch. The fetch shows as a
        // pending wrapper even before any idling.
        accounts.answerError("SAC_0102");
        manager.validateAccessToken();
        assertTrue(manager.mSaServiceWrapper.pending);
    }

    @Test
    public void tokenStoreGivesInputBackOnAnyFailure() throws Exception {
        // A store built without a key hands its input back unchanged in both directions.
        DispatchHolder noKey = new DispatchHolder(0);
        assertEquals("secret", noKey.encryptString("secret"));
        assertEquals("secret", noKey.decryptString("secret"));

        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        // With a 256-bit AES key a value round-trips. Decrypting a string that is not valid
        // ciphertext, such as "short", returns that same string.
        DispatchHolder store = new DispatchHolder(0, generator.generateKey());
        String encrypted = store.encryptString("refresh-token");
        assertFalse(encrypted.equals("refresh-token"));
        assertEquals("refresh-token", store.decryptString(encrypted));
        assertEquals("short", store.decryptString("short"));
    }

    @Test
    public void passpointProfileChecks() {
        // isNetworkSaved is false until this manager has saved its profile. buildCredential with
        // an empty user name returns null.
        SemWifiManager sem = WifiGuiderServiceTest.registerSemWifi(app);
        PasspointManager passpoint = new PasspointManager(app, new ConfiguredNetworkCache(app),
                new WifiDiagnostics(app, new GuiderPrefs(app)), new WifiOAuthProviderSetter(app));
        assertFalse(passpoint.isNetworkSaved());
        assertNull(passpoint.buildCredential("", "password", false));

        // Saving with a null credential still creates the profile, but leaves Passpoint autojoin
        // off for its FQDN.
        passpoint.addOrUpdateNetworks(null);
        assertTrue(passpoint.isNetworkSaved());
        assertEquals(Boolean.FALSE, sem.autojoinPasspoint.get("vendor.openroaming.example"));

        // A saved profile with another RCOI count is not the one this app saves.
        WifiManager wifi = app.getSystemService(WifiManager.class);
        PasspointConfiguration saved = wifi.getPasspointConfigurations().get(0);
        // This edits the stored profile itself, because the shadow hands out its own instances.
        // Changing the RCOI count alone makes the profile unrecognised.
        saved.getHomeSp().setRoamingConsortiumOis(new long[] {1L});
        assertFalse(passpoint.isNetworkSaved());

        // Once the provider consent setting lists cisco, saving a credential replaces the profile
        // and turns autojoin on.
        Settings.Global.putString(app.getContentResolver(), "sem_wifi_allowed_oauth_provider", "[cisco]");
        passpoint.addOrUpdateNetworks(new app.wifi.PasspointCredential("user", "token"));
        assertTrue(passpoint.isNetworkSaved());
        assertEquals(Boolean.TRUE, sem.autojoinPasspoint.get("vendor.openroaming.example"));

        // With the manager disabled, both lookups return empty lists even though a profile is
        // saved.
        passpoint.enabled = false;
        assertTrue(passpoint.getEnabledEntries().isEmpty());
        assertTrue(passpoint.getNetworkKeys().isEmpty());
    }
}
