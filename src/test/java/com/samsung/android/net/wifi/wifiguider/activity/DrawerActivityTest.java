/*
 * Robolectric tests for DrawerActivity's shared screen frame and for TipsLottieAnimationView. They
 * cover the toolbar title, content replacement, nested scrolling, how system-bar insets resize the
 * app bar, fullscreen in landscape, fold tracking in split screen, and tap-to-pause animations.
 * Each test builds its own activity through setup(), which runs it to the resumed state. The fold
 * test changes process-wide singletons and resets them in a finally block, so later tests start
 * from the defaults.
 */
package com.samsung.android.net.wifi.wifiguider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieTask;
import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.net.wifi.wifiguider.R;
import com.samsung.android.view.SemWindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawerActivityTest {

    /**
     * True when the window's flags include FLAG_FULLSCREEN, checked by masking that single bit.
     */
    private static boolean fullScreen(DrawerActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void chromeTitleContentScrollInsetsAndLandscape() {
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        assertFalse(fullScreen(activity));
        // Surrounding quotes are removed: "\"Home\"" reads back as Home. A lone quote has no pair,
        // so it is kept, and null reads back as an empty string.
        activity.setToolbarTitle("\"Home\"");
        assertEquals("Home", activity.getToolbarTitle());
        activity.setToolbarTitle("\"");
        assertEquals("\"", activity.getToolbarTitle());
        activity.setToolbarTitle(null);
        assertEquals("", activity.getToolbarTitle());

        // A layout replaces the content; a view is added to it.
        ViewGroup content = activity.findViewById(R.id.content);
        activity.setContentView(R.layout.guide_ap_list_item);
        activity.setContentView(R.layout.activity_guide_ap);
        // The second layout replaces the first rather than being added next to it, so only one
        // child remains.
        assertEquals(1, content.getChildCount());
        View tall = new View(activity);
        // The view is 5000 px tall against a 1280 px window (640dp at xhdpi), so there is room to
        // scroll. The window must be measured and laid out before setNestedScroll can move
        // anything.
        activity.setContentView(tall, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5000));
        activity.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        activity.getWindow().getDecorView().layout(0, 0, 720, 1280);
        activity.setNestedScroll(0, 300);
        assertEquals(300, activity.getNestedScrollY());
        activity.scrollToTop();
        assertEquals(0, activity.getNestedScrollY());

        // The bar grows by the status bar inset, and the floating toolbar clears it.
        ViewCompat.dispatchApplyWindowInsets(activity.getWindow().getDecorView(), topInset(48));
        // The bar's height is its 360 base plus the 48 px top inset.
        assertEquals(360 + 48, activity.findViewById(R.id.appbar_layout).getLayoutParams().height);
        assertEquals(48, activity.findViewById(R.id.floating_toolbar).getPaddingTop());

        // The new qualifiers only affect activities built after this line, so a fresh activity is
        // checked for fullscreen in landscape.
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land");
        assertTrue(fullScreen(Robolectric.buildActivity(DrawerActivity.class).setup().get()));
    }

    @Test
    public void splitScreenBarFollowsTheFoldStateOfAFoldableDevice() {
        // Turns on the foldable feature flag so the activity tracks the fold state. The finally
        // block turns it off again.
        SemFloatingFeature.getInstance().setBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD", true);
        try {
            ActivityController<DrawerActivity> controller = Robolectric.buildActivity(DrawerActivity.class);
            // Multi-window mode is set before setup so that the activity's creation sees it.
            shadowOf(controller.get()).setInMultiWindowMode(true);
            DrawerActivity activity = controller.setup().get();
            View decor = activity.getWindow().getDecorView();
            View appBar = activity.findViewById(R.id.appbar_layout);
            // Unfolded, a split screen's bar grows by the top inset; folded it is left alone.
            ViewCompat.dispatchApplyWindowInsets(decor, topInset(48));
            assertEquals(360 + 48, appBar.getLayoutParams().height);
            SemWindowManager.getInstance().setFolded(true);
            // While folded, the new 24 px inset is ignored and the height stays at 360 + 48.
            ViewCompat.dispatchApplyWindowInsets(decor, topInset(24));
            assertEquals(360 + 48, appBar.getLayoutParams().height);
            // A destroyed activity no longer follows the fold state.
            controller.pause().stop().destroy();
            SemWindowManager.getInstance().setFolded(false);
            // After destroy, unfolding and sending a new inset no longer changes the bar.
            ViewCompat.dispatchApplyWindowInsets(decor, topInset(24));
            assertEquals(360 + 48, appBar.getLayoutParams().height);
        } finally {
            SemWindowManager.getInstance().setFolded(false);
            SemFloatingFeature.getInstance().setBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD", false);
        }
    }

    /**
     * Builds insets that have only a top system-bar inset, with the other three sides at zero.
     */
    private static WindowInsetsCompat topInset(int top) {
        return new WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, top, 0, 0)).build();
    }

    @Test
    public void tapPausesAndResumesAndRemovedAnimationsStayStill() {
        // Runs Lottie's loading on the calling thread, so the animation is ready before
        // playAnimation is called.
        LottieTask.EXECUTOR = Runnable::run;
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        TipsLottieAnimationView view = new TipsLottieAnimationView(activity, null);
        boolean[] paused = new boolean[1];
        // The one-element array lets the lambda record the latest paused state.
        view.setOnPauseStateChangedListener((isPaused, progress) -> paused[0] = isPaused);
        view.setAnimation("wifi_dhcp_fail.json");
        // Marks the drawable visible as a device would, since the test window is not actually
        // shown.
        view.getDrawable().setVisible(true, false);
        view.playAnimation();
        assertTrue(view.isAnimating());
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        view.onInitializeAccessibilityNodeInfo(info);
        assertEquals(activity.getString(R.string.animation_state_playing), info.getStateDescription().toString());

        view.performClick();
        assertFalse(view.isAnimating());
        assertTrue(paused[0]);
        info = AccessibilityNodeInfo.obtain();
        view.onInitializeAccessibilityNodeInfo(info);
        assertEquals(activity.getString(R.string.animation_state_paused), info.getStateDescription().toString());
        // While paused by the user, playing again shows the kept frame instead.
        view.playAnimation();
        assertFalse(view.isAnimating());
        view.performClick();
        assertTrue(view.isAnimating());
        assertFalse(paused[0]);

        // With remove_animations set to 1, a newly created view stays still even after
        // playAnimation.
        Settings.Global.putInt(activity.getContentResolver(), "remove_animations", 1);
        TipsLottieAnimationView still = new TipsLottieAnimationView(activity, null);
        still.setAnimation("wifi_dhcp_fail.json");
        still.getDrawable().setVisible(true, false);
        still.playAnimation();
        assertFalse(still.isAnimating());
    }
}
