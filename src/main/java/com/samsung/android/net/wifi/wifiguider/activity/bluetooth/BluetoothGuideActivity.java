/*
 * Shows Bluetooth troubleshooting guides inside one fragment container. onCreate reads the intent
 * extras for a failure reason, a title and the "isCalledFromApp" flag, maps the reason to a
 * BluetoothGuideType, and opens either a single guide fragment tagged DESC_FRAGMENT or the list
 * fragment tagged LIST_FRAGMENT. setupFromBundle has to run before setupStartFragment, because the
 * latter reads isCalledFromApp, mFailureReason and mTitle. The activity listens to its own back
 * stack: each change saves the list's scroll position once, scrolls to the top and re-titles the
 * screen. When the stack empties again, the saved position is handed back to setNestedScroll. Up
 * navigation pops one entry or finishes, and a background memory trim finishes the activity.
 */
package com.samsung.android.net.wifi.wifiguider.activity.bluetooth;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.activity.BackEventCompat;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bigdata.BigDataLogger;

import com.samsung.android.net.wifi.wifiguider.R;
import com.samsung.android.net.wifi.wifiguider.activity.DrawerActivity;

public class BluetoothGuideActivity extends DrawerActivity implements FragmentManager.OnBackStackChangedListener {
    private static final String TAG = "BluetoothGuideActivity";

    /**
     * Created in onCreate before any branch, so onResume never finds it null; it is the fragment
     * on screen only when the start screen is the list or a restored list was found.
     */
    private BluetoothGuideListFragment mBluetoothGuideListFragment;
    /**
     * Taken from the "title" extra and used only as the toolbar title when a single guide is the
     * start screen; null when the extra is absent.
     */
    private String mTitle;
    /**
     * True whenever the extras hold the key, whatever its value; it forces the buds guide and
     * ignores the failure reason.
     */
    private boolean isCalledFromApp = false;

    // Saved scroll position of the list, restored when the back stack is empty again
    private int scrollX = 0;
    private int scrollY = 0;
    /**
     * Never null: it stays MORE_TIPS unless a "disableReason" extra names another constant.
     */
    private BluetoothFailReason mFailureReason;


    /**
     * Only onBackStackChanged does any work; the started, progressed, committed and cancelled
     * callbacks are left empty.
     */
    @Override
    public void onBackStackChangeCancelled() {
        // Not used
    }

    @Override
    public void onBackStackChangeCommitted(Fragment fragment, boolean pop) {
        // Not used
    }

    @Override
    public void onBackStackChangeProgressed(BackEventCompat backEvent) {
        // Not used
    }

    @Override
    public void onBackStackChangeStarted(Fragment fragment, boolean pop) {
        // Not used
    }

    @Override
    public void onBackStackChanged() {
        // Remember the scroll position before leaving the list, unless one is already saved.
        if (scrollY == 0 && scrollX == 0) {
            scrollX = getNestedScrollX();
            scrollY = getNestedScrollY();
        }
        // scrollToTop runs before setTitleAsStackCount, so on an empty stack setNestedScroll is
        // the last scroll requested. Example: the list sits at y=300 and a guide is opened, so 300
        // is saved; opening another guide keeps 300; popping back to zero entries passes 300 to
        // setNestedScroll and then resets it to 0.
        scrollToTop();
        setTitleAsStackCount();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_guide);

        mBluetoothGuideListFragment = new BluetoothGuideListFragment();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        BigDataLogger.getInstance().setup(getApplication());

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Only the presence of the key is checked, never its value.
        if (extras != null && extras.containsKey("isCalledFromApp")) {
            isCalledFromApp = true;
            Log.d(TAG, "Key : isCalledFromApp");
        } else {
            Log.d(TAG, "Key not found!");
        }

        // Called on both the fresh and the recreated path, so the back stack listener is
        // registered either way.
        setupFromBundle(extras);

        // On recreation the fragment manager restores the fragments itself, so only the title is
        // refreshed, and a restored list takes the place of the new one for onResume's listener.
        // Adding the start fragment again would replace the restored one.
        if (savedInstanceState != null) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("LIST_FRAGMENT");
            if (restored != null) {
                mBluetoothGuideListFragment = (BluetoothGuideListFragment) restored;
            }
            setTitleAsStackCount();
        } else {
            setupStartFragment();
        }
    }

    /**
     * Keeps the toolbar on the settings string at every depth. With an empty stack it also
     * restores the saved scroll. Otherwise the activity title comes from the top entry's
     * breadcrumb: the resource id if positive, then the breadcrumb text, which wins when both are
     * set because it is applied second.
     */
    private void setTitleAsStackCount() {
        FragmentManager manager = getSupportFragmentManager();
        int stackCnt = manager.getBackStackEntryCount();
        Log.i(TAG, "onBackStackChanged count:" + stackCnt);
        if (stackCnt == 0) {
            setTitle(getString(R.string.badge_wlan_device_settings_text));
            setToolbarTitle(getString(R.string.badge_wlan_device_settings_text));
            setNestedScroll(scrollX, scrollY);
            // Cleared so that the next departure from the list captures a fresh position in
            // onBackStackChanged.
            scrollX = 0;
            scrollY = 0;
            return;
        }

        // Set the toolbar title.
        setToolbarTitle(getString(R.string.badge_wlan_device_settings_text));

        // Set the title from the top back stack entry.
        CharSequence title;
        // The top entry is at count - 1; the early return guarantees the count is at least 1 here.
        FragmentManager.BackStackEntry bse = manager.getBackStackEntryAt(stackCnt - 1);
        if (bse.getBreadCrumbTitleRes() > 0) {
            setTitle(bse.getBreadCrumbTitleRes());
        }
        title = bse.getBreadCrumbTitle();
        if (title != null) {
            this.setTitle(title);
        }
    }


    /**
     * Uses replace without addToBackStack, so the start fragment is not a back stack entry and the
     * count stays 0 while it is shown; commit() schedules the transaction rather than running it
     * immediately.
     */
    private void setupFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.replace(R.id.fragments_container, fragment, tag);

        transaction.commit();
    }

    private void setupFromBundle(Bundle bundle) {
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        BluetoothFailReason failureReason = BluetoothFailReason.MORE_TIPS;
        mFailureReason = failureReason;
        if (bundle != null) {
            if (bundle.containsKey("disableReason")) {
                // Bundle.getString returns the default when the value is null or not a String.
                // valueOf is case-sensitive and throws IllegalArgumentException for a trimmed name
                // that is not in BluetoothFailReason; " CONNECTION_FAILURE_LE " works, but
                // "connection_failure_le" throws.
                String reason = bundle.getString("disableReason", failureReason.name()).trim();
                mFailureReason = BluetoothFailReason.valueOf(reason);
            } else {
                Log.e(TAG, "disable reason is not passed");
            }

            if (bundle.containsKey("title")) {
                mTitle = bundle.getString("title");
            }
        }
    }

    /**
     * isCalledFromApp overrides the passed reason. Any non-COMMON type opens one guide with
     * listener code 0; COMMON opens a new list with code 1. Example: a disableReason of
     * "PAIRING_FAILURE" yields PARING_FAILURE and opens that guide, while MORE_TIPS yields COMMON
     * and opens the list.
     */
    private void setupStartFragment() {
        BluetoothGuideType startGuideType = BluetoothGuideType.COMMON;

        if (isCalledFromApp) {
            startGuideType = BluetoothGuideDataSetter.getGuideTypeFromReason(BluetoothFailReason.CONNECTION_FAILURE_BUDS);
        } else {
            startGuideType = BluetoothGuideDataSetter.getGuideTypeFromReason(mFailureReason);
        }

        if (startGuideType != BluetoothGuideType.COMMON) {
            BluetoothGuideFragment guideFragment = BluetoothGuideFragment.getInstance(startGuideType);
            guideFragment.setListener(new ActivityResumeListener(this, 0));
            if (!TextUtils.isEmpty(mTitle)) {
                setToolbarTitle(mTitle);
            } else {
                setToolbarTitle(getString(R.string.badge_wlan_device_settings_text));
            }
            setupFragment(guideFragment, "DESC_FRAGMENT");
        } else {
            // Replaces the instance made in onCreate, so the listener set here and the one set in
            // onResume both go to the list that is actually shown.
            mBluetoothGuideListFragment = new BluetoothGuideListFragment();
            mBluetoothGuideListFragment.setListener(new ActivityResumeListener(this, 1));
            setToolbarTitle(getString(R.string.badge_wlan_device_settings_text));
            setupFragment(mBluetoothGuideListFragment, "LIST_FRAGMENT");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            int backStackEntryCnt = fragmentManager.getBackStackEntryCount();
            BluetoothGuideListFragment listFragment = (BluetoothGuideListFragment)
                    getSupportFragmentManager().findFragmentByTag("LIST_FRAGMENT");

            // Finishes only when the list is visible and exactly one back stack entry exists;
            // every other case goes to the superclass.
            if (listFragment != null && listFragment.isVisible() && backStackEntryCnt == 1) {
                finish();
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and gives the list a listener with code 2, after the code 1
        // listener set in setupStartFragment.
        mBluetoothGuideListFragment.setListener(new ActivityResumeListener(this, 2));
    }

    @Override
    public boolean onSupportNavigateUp() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With no entries there is nothing to pop, so the activity closes. Otherwise one entry is
        // popped and the superclass result is also returned.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            finish();
            return true;
        } else {
            fragmentManager.popBackStack();
        }

        return super.onSupportNavigateUp();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.i(TAG, "onTrimMemory level=" + level);
        // Matches TRIM_MEMORY_BACKGROUND exactly; any other level, including more severe ones,
        // only logs and returns.
        switch (level) {
            case TRIM_MEMORY_BACKGROUND:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * The resume callbacks that ActivityResumeListener runs: the start guide, the start list and
     * the list after onResume each scroll back to the top.
     */
    public static void scrollToTopOnDescStart(BluetoothGuideActivity activity) {
        activity.scrollToTop();
    }

    public static void scrollToTopOnListStart(BluetoothGuideActivity activity) {
        activity.scrollToTop();
    }

    public static void scrollToTopOnResume(BluetoothGuideActivity activity) {
        activity.scrollToTop();
    }
}
