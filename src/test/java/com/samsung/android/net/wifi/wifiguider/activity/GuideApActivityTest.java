package com.samsung.android.net.wifi.wifiguider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.bigdata.BigDataLoggerTest;

import com.airbnb.lottie.LottieTask;
import com.samsung.android.net.wifi.wifiguider.Launcher;
import com.samsung.android.net.wifi.wifiguider.R;
import com.samsung.android.net.wifi.wifiguider.ShadowPasspointWifiManager;
import com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap.GuideApFragment;
import com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap.GuideApListFragment;
import com.samsung.android.wifi.SemWifiManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPasspointWifiManager.class)
public class GuideApActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SemWifiManager semWifiManager = new SemWifiManager(app);
        semWifiManager.setFactoryMacAddress("AA:BB:CC:00:11:22");
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("sem_wifi", semWifiManager);
        LottieTask.EXECUTOR = Runnable::run;
    }

    private ActivityController<GuideApActivity> start(WifiConfiguration config, Object... extras) {
        Intent intent = new Intent(app, GuideApActivity.class);
        if (config != null) {
            intent.putExtra("config", config).putExtra("netid", config.networkId);
        }
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        ActivityController<GuideApActivity> controller = Robolectric.buildActivity(GuideApActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(GuideApActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(GuideApActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The page's animation; the host window reads as gone here, so its drawable is shown as a device shows it. */
    private static TipsLottieAnimationView shownImage(GuideApActivity activity) {
        TipsLottieAnimationView image = activity.findViewById(R.id.guide_ap_image);
        image.getDrawable().setVisible(true, false);
        return image;
    }

    private static void clickRow(GuideApActivity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.guide_ap_list_recycle_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.guide_ap_list_item_textview)).getText().toString())) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void pagesShowOneOrSplitSummariesAndTheColouredPart() {
        GuideApActivity wips = start(null, "disableReason", "NETWORK_SELECTION_DISABLED_BY_WIPS").get();
        assertEquals(app.getString(R.string.wips_title), text(wips, R.id.guide_ap_title));
        assertEquals("This network looks unsafe, so the connection was blocked.\n\nConnect to another network that you trust.",
                text(wips, R.id.guide_ap_summary1));
        assertFalse(shown(wips, R.id.guide_ap_summary2));
        assertEquals(app.getString(R.string.access_point), wips.getToolbarTitle());

        // DHCP splits into summaries 1, 3 and 4; the toolbar shows the SSID without quotes.
        GuideApActivity dhcp = start(Launcher.config("Home", "psk", 3), "disableReason", "NETWORK_SELECTION_DISABLED_DHCP_FAILURE").get();
        assertEquals("Home", dhcp.getToolbarTitle());
        assertEquals(app.getString(R.string.guide_ap_dhcp_fail_title), text(dhcp, R.id.guide_ap_title));
        assertFalse(shown(dhcp, R.id.guide_ap_summary2));
        assertTrue(shown(dhcp, R.id.guide_ap_summary3) && shown(dhcp, R.id.guide_ap_summary4));
        assertEquals(app.getString(R.string.dhcp_fail_desc3), text(dhcp, R.id.guide_ap_summary4));

        // A WEP network's wrong password (through the classifier) and a PSK one have their own
        // texts, with "tap Forget" coloured.
        GuideApActivity wep = start(Launcher.config("Cafe", "wep", 4), "disableReason", "NETWORK_SELECTION_DISABLED_BY_WRONG_PASSWORD", "title", "Guide").get();
        assertEquals("Guide", wep.getToolbarTitle());
        CharSequence wepText = ((TextView) wep.findViewById(R.id.guide_ap_summary1)).getText();
        assertTrue(wepText.toString().startsWith("The WEP key does not match"));
        Spanned spanned = (Spanned) wepText;
        ForegroundColorSpan[] spans = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("tap Forget", wepText.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());
        GuideApActivity psk = start(Launcher.config("Cafe", "psk", 5), "disableReason", "NETWORK_SELECTION_DISABLED_BY_WRONG_PASSWORD").get();
        assertTrue(text(psk, R.id.guide_ap_summary1).startsWith("The password does not match"));

        GuideApActivity ca = start(null, "disableReason", "NETWORK_SELECTION_DISABLED_AUTHENTICATION_CA_CERTIFICATION_ERROR").get();
        assertEquals(app.getString(R.string.eap_ca_certification_error), text(ca, R.id.guide_ap_title));
        assertTrue(text(ca, R.id.guide_ap_summary1).contains("Choose the right CA certificate"));
    }

    @Test
    public void unknownReasonFallsBackToTheSavedNetworksOwnReason() {
        WifiConfiguration saved = Launcher.config("Office", "psk", -1);
        saved.getNetworkSelectionStatus().setNetworkSelectionStatus(WifiConfiguration.NetworkSelectionStatus.NETWORK_SELECTION_TEMPORARY_DISABLED);
        saved.getNetworkSelectionStatus().setNetworkSelectionDisableReason(WifiConfiguration.NetworkSelectionStatus.DISABLED_DHCP_FAILURE);
        int netId = app.getSystemService(WifiManager.class).addNetwork(saved);
        GuideApActivity activity = start(null, "netid", netId, "disableReason", "UNKNOWN").get();
        assertEquals(app.getString(R.string.guide_ap_dhcp_fail_title), text(activity, R.id.guide_ap_title));
        assertEquals("Office", activity.getToolbarTitle());
    }

    @Test
    public void pausedAnimationStaysPausedAcrossRecreation() {
        ActivityController<GuideApActivity> controller = start(null, "disableReason", "NETWORK_SELECTION_DISABLED_BY_WIPS");
        TipsLottieAnimationView image = shownImage(controller.get());
        assertTrue(image.isAnimating());
        image.performClick();
        assertFalse(image.isAnimating());

        controller.recreate();
        idle();
        GuideApActivity activity = controller.get();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("GUIDE_AP_FRAGMENT");
        assertTrue(new ViewModelProvider(page).get(AnimationViewModel.class).isPaused);
        TipsLottieAnimationView restored = shownImage(activity);
        assertFalse(restored.isAnimating());
        restored.performClick();
        assertTrue(restored.isAnimating());
    }

    @Test
    public void closingAPageStopsItsOrientationListener() {
        ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<GuideApActivity> controller = start(null, "disableReason", "NETWORK_SELECTION_DISABLED_BY_WIPS");
        assertFalse(sensors.getListeners().isEmpty());
        controller.pause().stop().destroy();
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void listOpensAPageAndBackReturnsToTheList() {
        BigDataLoggerTest.setUpAgreed(app);
        GuideApActivity activity = start(null, "disableReason", "UNKNOWN").get();
        assertEquals(app.getString(R.string.access_point), activity.getToolbarTitle());
        RecyclerView list = activity.findViewById(R.id.guide_ap_list_recycle_view);
        assertEquals(9, list.getAdapter().getItemCount());

        clickRow(activity, app.getString(R.string.guide_ap_dhcp_fail_title));
        FragmentManager fm = activity.getSupportFragmentManager();
        assertEquals(1, fm.getBackStackEntryCount());
        assertEquals(app.getString(R.string.access_point), activity.getTitle().toString());
        assertEquals(app.getString(R.string.guide_ap_dhcp_fail_title), text(activity, R.id.guide_ap_title));
        // A page opened from the list has no link back to the common guide.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.guide_ap_button).getVisibility());
        assertTrue(BigDataLoggerTest.rows().stream().anyMatch(row -> row.contains("en\u00054005")));

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(0, fm.getBackStackEntryCount());
        assertTrue(fm.findFragmentByTag(GuideApFragment.TAG_LIST_FRAGMENT).isVisible());
    }

    @Test
    public void upPopsPagesLogsAndClosesAtTheFirstLevel() {
        BigDataLoggerTest.setUpAgreed(app);
        GuideApActivity activity = start(null, "disableReason", "NETWORK_SELECTION_DISABLED_BY_WIPS").get();
        MenuItem home = new RoboMenuItem(android.R.id.home);
        // Page -> common list (event 4002) -> a page from the list: two levels.
        activity.findViewById(R.id.guide_ap_button).performClick();
        idle();
        clickRow(activity, app.getString(R.string.guide_ap_wips_title));
        FragmentManager fm = activity.getSupportFragmentManager();
        assertEquals(2, fm.getBackStackEntryCount());

        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, home);
        idle();
        assertEquals(1, fm.getBackStackEntryCount());
        assertFalse(activity.isFinishing());
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, home);
        assertTrue(activity.isFinishing());
        List<String> rows = BigDataLoggerTest.rows();
        assertTrue(rows.stream().anyMatch(row -> row.contains("en\u00054002") && row.contains("pn\u0005guide_wips")));
        assertEquals(2, rows.stream().filter(row -> row.contains("en\u00054001")).count());

        GuideApActivity trimmed = start(null, "disableReason", "UNKNOWN").get();
        trimmed.onTrimMemory(20);
        assertFalse(trimmed.isFinishing());
        trimmed.onTrimMemory(60);
        assertTrue(trimmed.isFinishing());
    }

    @Test
    public void carrierButtonTurnsOffloadOffAndHides() {
        GuideApActivity noSubscription = start(null, "wcm_status", 1).get();
        assertFalse(shown(noSubscription, R.id.guide_ap_carrier_button));

        GuideApActivity activity = start(null, "wcm_status", 1, "subscriptionId", 7).get();
        View button = activity.findViewById(R.id.guide_ap_carrier_button);
        assertTrue(button.isShown());
        button.performClick();
        assertEquals(View.GONE, button.getVisibility());
        assertFalse(app.getSystemService(WifiManager.class).isCarrierNetworkOffloadEnabled(7, false));
    }

    @Test
    public void recreatingAScreenThatStartedOnTheListKeepsTheList() {
        ActivityController<GuideApActivity> controller = start(null, "disableReason", "UNKNOWN");
        controller.recreate();
        idle();
        GuideApActivity activity = controller.get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(GuideApFragment.TAG_LIST_FRAGMENT));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(GuideApFragment.TAG_LIST_FRAGMENT) instanceof GuideApListFragment);
        assertEquals(9, ((RecyclerView) activity.findViewById(R.id.guide_ap_list_recycle_view)).getAdapter().getItemCount());
    }
}
