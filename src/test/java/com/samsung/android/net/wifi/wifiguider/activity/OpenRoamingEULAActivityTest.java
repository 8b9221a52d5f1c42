package com.samsung.android.net.wifi.wifiguider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import app.bigdata.BigDataLoggerTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenRoamingEULAActivityTest {
    private static final String ALLOWED = "sem_wifi_allowed_oauth_provider";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void agreeToAnalytics() {
        BigDataLoggerTest.setUpAgreed(app);
    }

    private OpenRoamingEULAActivity start(String provider) {
        Intent intent = new Intent("com.samsung.android.net.wifi.wifiguider.OPENROAMING_EULA");
        if (provider != null) {
            intent.putExtra("oauth_provider", provider);
        }
        intent.setClass(app, OpenRoamingEULAActivity.class);
        OpenRoamingEULAActivity activity = Robolectric.buildActivity(OpenRoamingEULAActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String allowed() {
        return Settings.Global.getString(app.getContentResolver(), ALLOWED);
    }

    private boolean agreeBroadcastSent() {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.samsung.android.net.wifi.wifiguider.AGREE_OPENROAMING_EULA".equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void closesWithoutProviderOrWhenAlreadyAllowed() {
        assertTrue(start(null).isFinishing());
        Settings.Global.putString(app.getContentResolver(), ALLOWED, "[acme][cisco]");
        OpenRoamingEULAActivity activity = start("cisco");
        assertTrue(activity.isFinishing());
        assertNull(activity.getDialog());
    }

    @Test
    public void agreeWithAccountStoresProviderAndBroadcasts() {
        shadowOf(AccountManager.get(app)).addAccount(new Account("user", "com.osp.app.signin"));
        OpenRoamingEULAActivity activity = start("cisco");
        AlertDialog dialog = activity.getDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message.contains("Learn more") && message.contains("Privacy Policy") && message.contains("not be available"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cisco]", allowed());
        assertTrue(agreeBroadcastSent());
        assertTrue(activity.isFinishing());
        List<String> rows = BigDataLoggerTest.rows();
        assertTrue(rows.get(0).contains("pn\u0005openroaming_info") && rows.get(0).contains("t\u0005pv"));
        assertTrue(rows.get(rows.size() - 1).contains("en\u00054103"));
    }

    @Test
    public void agreeWithoutAccountOpensSignInThenAgreesOnSignIn() {
        OpenRoamingEULAActivity activity = start("cisco");
        activity.getDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("com.samsung.android.mobileservice.action.ACTION_OPEN_SASETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(allowed());

        app.sendBroadcast(new Intent("com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cisco]", allowed());
        assertTrue(agreeBroadcastSent());
    }

    @Test
    public void signInReceiverTakesTheAccountAppsBroadcast() {
        start("cisco");
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction("com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED")) {
                assertEquals(Context.RECEIVER_EXPORTED, receiver.flags & Context.RECEIVER_EXPORTED);
                return;
            }
        }
        throw new AssertionError("no sign-in receiver");
    }

    @Test
    public void agreeOfflineOnlyShowsToast() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        OpenRoamingEULAActivity activity = start("cisco");
        activity.getDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Connect to a network to sign in to your account.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.getDialog().isShowing());
    }

    @Test
    public void declineRemovesProviderAndLinksOpenDocuments() {
        OpenRoamingEULAActivity activity = start("cisco");
        AlertDialog dialog = activity.getDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(3, links.length);
        for (int type = 1; type <= 3; type++) {
            links[type - 1].onClick(message);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(CommonEULAContentsActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(type, opened.getIntExtra("oauth_type", 0));
        }

        Settings.Global.putString(app.getContentResolver(), ALLOWED, "[acme][cisco]");
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[acme]", allowed());
        assertTrue(activity.isFinishing());
        assertFalse(agreeBroadcastSent());
        assertTrue(BigDataLoggerTest.rows().get(BigDataLoggerTest.rows().size() - 1).contains("en\u00054104"));
    }

    @Test
    public void documentPageLoadsOnlyTheThreeTypes() {
        String[] urls = {null, CommonEULAContentsActivity.CISCO_OPEN_ROAMING_URL, CommonEULAContentsActivity.CISCO_PRIVACY_POLICY, CommonEULAContentsActivity.CISCO_TERMS_AND_CONDITIONS, null};
        for (int type = 0; type <= 4; type++) {
            Intent intent = new Intent(app, CommonEULAContentsActivity.class).putExtra("oauth_type", type);
            CommonEULAContentsActivity page = Robolectric.buildActivity(CommonEULAContentsActivity.class, intent).setup().get();
            WebView web = page.getWebView();
            assertEquals(urls[type], shadowOf(web).getLastLoadedUrl());
        }
        assertTrue(BigDataLoggerTest.rows().get(0).contains("pn\u0005openroaming_eula"));
    }
}
