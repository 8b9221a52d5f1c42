package com.samsung.android.net.wifi.wifiguider.activity.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import android.os.SemSystemProperties;
import app.bigdata.BigDataLoggerTest;
import com.samsung.android.bluetooth.SemBluetoothCastAdapter;
import com.samsung.android.net.wifi.wifiguider.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class BluetoothGuideActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void agreeToAnalytics() {
        BigDataLoggerTest.setUpAgreed(app);
    }

    @After
    public void resetDevice() {
        SemSystemProperties.set("ro.build.characteristics", null);
        SemBluetoothCastAdapter.setBluetoothCastSupported(false);
    }

    private BluetoothGuideActivity start(String reason, String... extras) {
        Intent intent = new Intent(app, BluetoothGuideActivity.class);
        if (reason != null) intent.putExtra("disableReason", reason);
        for (String key : extras) intent.putExtra(key, "Help");
        BluetoothGuideActivity activity = Robolectric.buildActivity(BluetoothGuideActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void install(String pkg, long version) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.setLongVersionCode(version);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The contact app at the version that supports the contact page, answering its intent. */
    private void installVoc(long version) {
        install("com.samsung.android.voc", version);
        ResolveInfo answer = new ResolveInfo();
        answer.activityInfo = new ActivityInfo();
        answer.activityInfo.packageName = "com.samsung.android.voc";
        answer.activityInfo.name = "ContactUs";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(BluetoothUtils.getVocIntent(), answer);
    }

    private static TextView summary(BluetoothGuideActivity activity) {
        return activity.findViewById(R.id.summary_vertical);
    }

    /** Taps the text's only link, after checking the words it covers. */
    private static void tapLink(TextView view, String words) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(words, text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(view);
    }

    private static boolean hasLink(TextView view) {
        return view.getText() instanceof Spanned
                && ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class).length > 0;
    }

    private static boolean logged(String code) {
        for (String row : BigDataLoggerTest.rows()) {
            if (row.contains("pn\u0005BT_161") && row.contains("en\u0005" + code)) return true;
        }
        return false;
    }

    private static Fragment top(BluetoothGuideActivity activity) {
        Fragment found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) found = f;
        }
        return found;
    }

    private static BluetoothGuideListPreference list(BluetoothGuideActivity activity) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentByTag("LIST_FRAGMENT");
        return fragment.findPreference("bluetoothguide_preference_common_explanation");
    }

    private static void tapRow(BluetoothGuideActivity activity, String title) {
        BluetoothGuideListPreference list = list(activity);
        RecyclerView rows = activity.findViewById(R.id.guide_recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 2000);
        rows.findViewHolderForAdapterPosition(list.mCommonTitleList.indexOf(title)).itemView.performClick();
        idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageFrameDrawsSideBarsAndRoundsItsCornersOverItsContent() {
        BluetoothGuideImageContainerLayout frame = new BluetoothGuideImageContainerLayout(app, null);
        frame.setBackgroundColor(Color.BLUE);
        frame.layout(0, 0, 100, 60);
        Bitmap picture = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(picture));
        int bar = app.getColor(R.color.guide_image_side_bar_color);
        assertEquals(bar, picture.getPixel(2, 30));
        assertEquals(bar, picture.getPixel(97, 30));
        assertEquals(Color.BLUE, picture.getPixel(50, 30));
        assertTrue(picture.getPixel(0, 0) != Color.BLUE && picture.getPixel(0, 0) != bar);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageFrameBuiltInCodeDrawsItsBars() {
        BluetoothGuideImageContainerLayout frame = new BluetoothGuideImageContainerLayout(app);
        frame.layout(0, 0, 100, 60);
        Bitmap picture = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(picture));
        assertEquals(app.getColor(R.color.guide_image_side_bar_color), picture.getPixel(2, 30));
    }

    @Test
    public void closedPageStopsItsOrientationSensor() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<BluetoothGuideActivity> page = Robolectric.buildActivity(BluetoothGuideActivity.class,
                new Intent(app, BluetoothGuideActivity.class).putExtra("disableReason", "PAIRING_FAILURE")).setup();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        page.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void contactLinkFollowsATranslationThatPutsTheEndMarkFirst() {
        Resources res = app.getResources();
        Resources swapped = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public String getString(int id) {
                return "Still need help? %2$sAsk%1$s";
            }
        };
        BluetoothGuideTailPreference tail = new BluetoothGuideTailPreference(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return swapped;
            }
        }, null);
        View row = View.inflate(app, R.layout.bluetooth_guide_tail_preference, null);
        tail.onBindViewHolder(PreferenceViewHolder.createInstanceForTests(row));
        Spanned text = (Spanned) ((TextView) row.findViewById(R.id.title)).getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("Still need help? Ask", text.toString());
        assertEquals("Ask", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
    }

    @Test
    public void rowTappedWhileTheListIsBoundAgainIsIgnored() {
        BluetoothGuideActivity activity = start(null);
        RecyclerView rows = activity.findViewById(R.id.guide_recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 2000);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentByTag("LIST_FRAGMENT");
        list(activity).onBindViewHolder((PreferenceViewHolder) fragment.getListView().findContainingViewHolder(rows));
        row.performClick();
        idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void eachReasonMapsToItsGuideAndTheRestToTheList() {
        for (BluetoothFailReason reason : BluetoothFailReason.values()) {
            String expected = reason == BluetoothFailReason.PAIRING_FAILURE ? "PARING_FAILURE"
                    : reason == BluetoothFailReason.MORE_TIPS ? "COMMON" : reason.name();
            assertEquals(expected, BluetoothGuideDataSetter.getGuideTypeFromReason(reason).name());
        }
    }

    @Test
    public void pagesShowTheirTitleAndLinkToSettings() {
        // The app's own start shows the earbuds guide whatever the reason, under the given title.
        BluetoothGuideActivity buds = start(" PAIRING_FAILURE ", "isCalledFromApp", "title");
        assertEquals("Help", buds.getToolbarTitle());
        assertEquals("Earbuds do not connect", ((TextView) buds.findViewById(R.id.title_vertical)).getText().toString());
        assertTrue(summary(buds).getText().toString().startsWith("Put both earbuds in the case"));
        tapLink(summary(buds), "Bluetooth settings");
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        BluetoothGuideActivity share = start("CONNECTION_FAILURE_MUSIC_SHARE");
        assertEquals("Bluetooth tips", share.getToolbarTitle());
        tapLink(summary(share), "advanced Bluetooth settings");
        assertEquals("com.samsung.settings.BLUETOOTH_ADVANCED_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());

        // Landscape draws the other half, with its own link and button.
        RuntimeEnvironment.setQualifiers("+land");
        BluetoothGuideActivity land = start("CONNECTION_FAILURE_MUSIC_SHARE");
        assertEquals(View.GONE, land.findViewById(R.id.layout_vertical).getVisibility());
        assertEquals(View.VISIBLE, land.findViewById(R.id.add_a_device_button_land).getVisibility());
        tapLink(land.findViewById(R.id.summary_land), "advanced Bluetooth settings");
    }

    @Test
    public void contactLinkOnlyWithASupportedContactApp() {
        TextView plain = summary(start("CONNECTION_FAILURE"));
        assertFalse(hasLink(plain));
        assertFalse(plain.getText().toString().contains("contact us"));

        installVoc(BluetoothUtils.VOC_VERSION_CODE - 1);
        assertFalse(BluetoothUtils.isSupportVOC(app));
        installVoc(BluetoothUtils.VOC_VERSION_CODE);
        TextView page = summary(start("SCANNING_FAILURE"));
        assertTrue(page.getText().toString().endsWith("once more.\n\nIf the problem continues, contact us."));
        tapLink(page, "contact us");
        Intent contact = shadowOf(app).getNextStartedActivity();
        assertEquals("voc://view/contactUs", contact.getDataString());
        assertEquals("com.android.bluetooth", contact.getStringExtra("packageName"));
        assertTrue(logged("1609"));
    }

    @Test
    public void wearableLinkFollowsTheInstalledAppVersion() {
        TextView none = summary(start("CONNECTION_FAILURE_WATCH"));
        assertFalse(hasLink(none));
        assertTrue(none.getText().toString().contains("Open the wearable app and connect the watch"));

        install("com.samsung.android.app.watchmanager", 2121110400L);
        tapLink(summary(start("CONNECTION_FAILURE_RING")), "wearable app");
        assertEquals("samsunggear://launch?", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(logged("1610"));

        install("com.samsung.android.app.watchmanager", 2121110401L);
        tapLink(summary(start("CONNECTION_FAILURE_WATCH")), "wearable app");
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.samsung.android.app.watchmanager.ACTION_START_APPLICATION", broadcast.getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void listRowsDependOnTheDevice() {
        BluetoothGuideActivity phone = start(null);
        assertEquals(View.GONE, phone.findViewById(R.id.disclaimer_text).getVisibility());
        tapLink(phone.findViewById(R.id.title), "Contact us");
        assertEquals("voc://view/contactUs", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(Arrays.asList("Watch does not connect", "Ring does not connect", "Earbuds do not connect",
                "Device is not found in a scan", "Device does not pair", "Device does not connect",
                "Keyboard or mouse does not connect", "Low energy device does not connect"),
                list(phone).mCommonTitleList);

        SemSystemProperties.set("ro.build.characteristics", "tablet");
        SemBluetoothCastAdapter.setBluetoothCastSupported(true);
        installVoc(BluetoothUtils.VOC_VERSION_CODE);
        BluetoothGuideActivity tablet = start("MORE_TIPS");
        assertEquals(Arrays.asList("Earbuds do not connect", "Device is not found in a scan", "Device does not pair",
                "Device does not connect", "Keyboard or mouse does not connect", "Low energy device does not connect",
                "Music share does not work"), list(tablet).mCommonTitleList);
        tapLink(tablet.findViewById(R.id.disclaimer_text), "contact us");
        assertEquals("voc://view/contactUs", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(qualifiers = "w200dp-h300dp")
    public void listToPageAndBackRestoresTheListAndItsScroll() {
        // In touch mode, as on a phone: otherwise focus moving to the list scrolls it to its top.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        BluetoothGuideActivity activity = start(null);
        activity.setNestedScroll(0, 100);
        int scrolled = activity.getNestedScrollY();
        assertTrue(scrolled > 0);

        tapRow(activity, "Keyboard or mouse does not connect");
        assertTrue(logged("1608"));
        assertTrue(top(activity) instanceof BluetoothGuideFragmentFromList);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Keyboard or mouse does not connect", ((TextView) activity.findViewById(R.id.title_vertical)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.add_a_device_button).getVisibility());
        assertEquals("Bluetooth tips", activity.getTitle().toString());
        assertEquals(0, activity.getNestedScrollY());
        // Home leaves a page opened from the list to the default handling.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(top(activity) instanceof BluetoothGuideListFragment);
        assertEquals(scrolled, activity.getNestedScrollY());
    }

    @Test
    public void upAndHomeFinishOnlyAtTheStartAndTrimFinishesInTheBackground() {
        BluetoothGuideActivity activity = start("PAIRING_FAILURE");
        FragmentManager fm = activity.getSupportFragmentManager();
        activity.findViewById(R.id.add_a_device_button).performClick();
        idle();
        assertTrue(logged("1612"));
        assertTrue(top(activity) instanceof BluetoothGuideListFragment);
        assertEquals(1, fm.getBackStackEntryCount());

        activity.onSupportNavigateUp();
        idle();
        assertEquals(0, fm.getBackStackEntryCount());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.add_a_device_button).performClick();
        idle();
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());

        BluetoothGuideActivity other = start("PAIRING_FAILURE");
        other.onTrimMemory(20);
        assertFalse(other.isFinishing());
        other.onSupportNavigateUp();
        assertTrue(other.isFinishing());
        BluetoothGuideActivity third = start(null);
        third.onTrimMemory(40);
        assertTrue(third.isFinishing());
    }
}
