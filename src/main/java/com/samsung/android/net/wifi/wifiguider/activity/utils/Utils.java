/*
 * Static helpers that size and classify the window an activity runs in, read device build
 * properties, and reach members that may not exist on every platform build. Window-mode checks
 * compare the window's current bounds with its maximum bounds, and isSplitMode and
 * shouldAdjustBarPadding build on isPopupWindow. The Context-taking mode checks cast the Context
 * to Activity, so they need an Activity. Sizes move between pixels and dp through the display
 * density.
 */
package com.samsung.android.net.wifi.wifiguider.activity.utils;

import androidx.core.graphics.Insets;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.SemSystemProperties;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.samsung.android.bluetooth.SemBluetoothCastAdapter;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Utils {
    /**
     * Divides pixels by display density, so 84 px at density 2.625 gives 32 dp; the result keeps
     * its fraction.
     */
    public static float convertPixelsToDp(int value, Context context) {
        return value / context.getResources().getDisplayMetrics().density;
    }

    private static Rect getCurrentScreenSize(WindowManager windowManager) {
        return windowManager.getCurrentWindowMetrics().getBounds();
    }

    private static Rect getFullScreenSize(WindowManager windowManager) {
        return windowManager.getMaximumWindowMetrics().getBounds();
    }

    /**
     * Returns list side padding in pixels, worked out in dp from the current window size minus the
     * given insets. Null insets use the whole window, and a missing WindowManager gives 0.
     */
    public static int getListHorizontalPadding(Context context, Insets insets) {
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        float padding;
        if (windowManager != null) {
            float density = context.getResources().getDisplayMetrics().density;
            Rect rect = new Rect(windowManager.getCurrentWindowMetrics().getBounds());
            Log.i("WifiGuider", "getListHorizontalPadding window's width : " + Math.round(rect.width() / density) + " , window's height : " + Math.round(rect.height() / density));
            int widthDp;
            int heightDp;
            if (insets != null) {
                int bottom = insets.bottom;
                int top = insets.top;
                int right = insets.right;
                int left = insets.left;
                Log.i("WifiGuider", "getListHorizontalPadding window's inset left : " + Math.round(left / density) + " , window's inset right : " + Math.round(right / density) + " , window's inset top : " + Math.round(top / density) + " , window's inset bottom : " + Math.round(bottom / density));
                // Insets are in pixels, so they are taken off before dividing by density: a 1200
                // px wide window with 60 px side insets at density 1.5 gives (1200 - 120) / 1.5 =
                // 720 dp.
                widthDp = Math.round((rect.width() - left - right) / density);
                heightDp = Math.round((rect.height() - top - bottom) / density);
            } else {
                widthDp = Math.round(rect.width() / density);
                heightDp = Math.round(rect.height() / density);
            }
            Log.i("WifiGuider", "getListHorizontalPadding widthDp : " + widthDp + " , heightDp : " + heightDp + " , density : " + density);
            // Side padding in dp: 7% on medium widths, content centred at 840dp on wide ones.
            if (widthDp >= 589 && widthDp <= 959 && heightDp > 411) {
                // For example, a window 800 dp wide and over 411 dp tall gets 56 dp, which becomes
                // 84 px at density 1.5.
                padding = widthDp * 0.07f;
            } else if (widthDp >= 960 && heightDp > 411) {
                // A window 1000 dp wide gets (1000 - 840) / 2 = 80 dp on each side.
                padding = (widthDp - 840) / 2.0f;
            } else {
                // Windows narrower than 589 dp, or 411 dp tall or less, as with a phone in
                // landscape, get 10 dp.
                padding = 10.0f;
            }
        } else {
            padding = 0.0f;
        }
        // Converts the dp padding to pixels; the int cast truncates.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns the bottom inset of the navigation bars in dp, not pixels, truncated toward zero.
     */
    public static int getNavigationBarHeight(Context context) {
        return (int) convertPixelsToDp(context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getWindowInsets().getInsets(WindowInsets.Type.navigationBars()).bottom, context);
    }

    /**
     * Gives null when the property is unset, because null is passed as the default.
     */
    private static String getSystemProperties(String key) {
        return SemSystemProperties.get(key, null);
    }

    public static boolean isBluetoothCastSupported() {
        return SemBluetoothCastAdapter.isBluetoothCastSupported();
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * A window counts as a popup only when both its width and its height differ from the maximum
     * bounds. A split half of a 1080 x 2340 screen at 1080 x 1170 keeps the full width, so it is
     * not a popup.
     */
    private static boolean isPopupWindow(Rect fullRect, Rect currentRect) {
        return fullRect.width() != currentRect.width() && fullRect.height() != currentRect.height();
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Runs getprop in a child process and returns true only when the first output line is exactly
     * "true". Any failure to start the process or read from it gives false. The reader is closed
     * before the finally block destroys the process.
     */
    public static boolean isProductShip() {
        try {
            Process process = Runtime.getRuntime().exec("getprop ro.product_ship");
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                return "true".equals(bufferedReader.readLine());
            } finally {
                process.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A window in multi-window mode counts as split unless isPopupWindow reports it as a popup.
     */
    public static boolean isSplitMode(Context context) {
        return ((Activity) context).isInMultiWindowMode() && !isPopupWindow(context);
    }

    public static boolean isTablet() {
        // A null or empty property means not a tablet; otherwise any value containing the
        // substring tablet matches.
        String systemProperties = getSystemProperties("ro.build.characteristics");
        if (systemProperties == null || systemProperties.length() <= 0) {
            return false;
        }
        return systemProperties.contains("tablet");
    }

    /**
     * Converts dp to pixels with truncation and replaces only the bottom margin. The view's layout
     * params must be MarginLayoutParams, or the cast throws.
     */
    public static void setBottomMargin(Context context, View view, int bottomMarginDp) {
        int bottomMarginPx = (int) (bottomMarginDp * context.getResources().getDisplayMetrics().density);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, bottomMarginPx);
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * Tablets always get true, as does a portrait window that is neither split nor a popup. A
     * portrait split window gets true only when adjustInSplit is true and skipInSplit is false, so
     * skipInSplit wins over adjustInSplit.
     */
    public static boolean shouldAdjustBarPadding(Context context, boolean adjustInSplit, boolean skipInSplit) {
        if ((!isSplitMode(context) && !isPopupWindow(context) && isPortrait(context)) || isTablet()) {
            return true;
        }
        return adjustInSplit && !skipInSplit && isSplitMode(context) && !isPopupWindow(context) && isPortrait(context);
    }

    public static boolean isPopupWindow(Context context) {
        WindowManager windowManager = ((Activity) context).getWindowManager();
        return isPopupWindow(getFullScreenSize(windowManager), getCurrentScreenSize(windowManager));
    }

    /** Sets a field that only the phone maker's fork of the class has; elsewhere does nothing. */
    public static void setVendorField(Object target, String name, Object value) {
        try {
            // getField finds only public fields, including inherited ones. A value of the wrong
            // type throws IllegalArgumentException, which is not caught here.
            target.getClass().getField(name).set(target, value);
        } catch (ReflectiveOperationException e) {
            Log.d("Utils", name + " is not available");
        }
    }

    /**
     * Calls a member that only the phone maker's fork of a standard class has (sem*, sesl*), where
     * present; on a standard class nothing happens.
     */
    public static void callVendorMethod(Object target, String name, Class<?>[] types, Object... args) {
        try {
            // getMethod matches public methods by their exact parameter types, and the return
            // value is dropped. An exception thrown inside the called method arrives as
            // InvocationTargetException, a ReflectiveOperationException, so it is also swallowed
            // and logged as "not available".
            target.getClass().getMethod(name, types).invoke(target, args);
        } catch (ReflectiveOperationException e) {
            Log.d("Utils", name + " is not available");
        }
    }
}
