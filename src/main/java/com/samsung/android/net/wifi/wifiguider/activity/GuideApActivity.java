/*
 * Shows a Wi-Fi troubleshooting screen for one saved network, choosing between a detailed guide
 * fragment and a general list fragment. onCreate builds the report store and network cache, then
 * setupFromBundle reads the intent extras (network id, config, disable reason or connection
 * status, MAC randomization, title) and fills in the config and disable reason from saved networks
 * when they are missing. setupStartFragment uses that state, plus a diagnostic report picked by
 * findRelatedReports, to choose an ApGuideType and install the matching fragment. Back-stack
 * changes keep the toolbar title in step with the top entry, and each fragment gets a callback
 * that scrolls the screen to the top.
 */
package com.samsung.android.net.wifi.wifiguider.activity;

import app.bigdata.BigDataLogger;
import app.bigdata.WifiDiagnostics;
import app.syterex.SaSignInCallback;
import app.wifi.store.ReportStore;

import wifi.guider.NetworkDisableReason;
import wifi.guider.ReportParams;
import wifi.guider.GuiderPrefs;
import wifi.guider.ConfiguredNetworkCache;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;

import androidx.activity.BackEventCompat;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.net.wifi.wifiguider.R;
import com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap.ApGuideType;
import com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap.GuideApDataSetter;
import com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap.GuideApFragment;
import com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap.GuideApListFragment;

import java.util.ArrayList;

public class GuideApActivity extends DrawerActivity implements FragmentManager.OnBackStackChangedListener {
    private static final String TAG = "WifiGuider.GuideAp";
    private static final String TAG_FRAGMENT = "GUIDE_AP_FRAGMENT";
    private WifiConfiguration mConfig;
    private Context mContext;
    /**
     * Stays -1 unless the extras carry "subscriptionId".
     */
    private int mCarrierSubscriptionId = -1;
    private NetworkDisableReason mDisableReason;
    private ReportStore mInjector;
    /**
     * True only when the extras hold "wcm_status" and no "disableReason", which sends
     * setupStartFragment down the connected path.
     */
    private boolean mIsConnected;
    private boolean mIsSecMHS;
    private GuideApListFragment mListFragment;
    private int mNetworkId;
    private WifiDiagnostics mSemWifiManagerWrap;
    private String mTitle;
    private boolean mUseRandomizedMac;
    private int mWcmStatus;
    private GuiderPrefs mWifiGuiderSettings;
    private ConfiguredNetworkCache mWifiManagerWrap;

    /**
     * Registers the back-stack listener and resets the derived fields before reading extras, so a
     * missing key leaves a known default.
     */
    private void setupFromBundle(Bundle bundle) {
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        NetworkDisableReason unknown = NetworkDisableReason.UNKNOWN;
        this.mDisableReason = unknown;
        this.mWcmStatus = 0;
        this.mCarrierSubscriptionId = -1;
        if (bundle != null) {
            if (bundle.containsKey("subscriptionId")) {
                this.mCarrierSubscriptionId = bundle.getInt("subscriptionId", -1);
            }
            if (bundle.containsKey("isSecMHS")) {
                this.mIsSecMHS = bundle.getBoolean("isSecMHS", false);
            }
            if (bundle.containsKey("netid")) {
                this.mNetworkId = bundle.getInt("netid", -1);
            } else {
                this.mNetworkId = -1;
            }
            if (bundle.containsKey("config")) {
                this.mConfig = bundle.getParcelable("config");
            }
            // Only the value 1 enables randomization, and a missing key also counts as enabled; 0
            // or any other number disables it.
            if (bundle.containsKey("randomMacSetting")) {
                this.mUseRandomizedMac = bundle.getInt("randomMacSetting", 1) == 1;
            } else {
                this.mUseRandomizedMac = true;
            }
            if (bundle.containsKey("disableReason")) {
                // valueOf needs an exact constant name after trimming, and a name that is not in
                // NetworkDisableReason throws IllegalArgumentException.
                this.mDisableReason = NetworkDisableReason.valueOf(bundle.getString("disableReason", "UNKNOWN").trim());
            } else if (bundle.containsKey("wcm_status")) {
                this.mIsConnected = true;
                this.mWcmStatus = bundle.getInt("wcm_status", 0);
            } else {
                Log.e(TAG, "disable reason is not passed");
            }
            if (bundle.containsKey("title")) {
                this.mTitle = bundle.getString("title");
            }
        }
        // Runs only when a network id is known. Without a passed config, it takes the first saved
        // network whose networkId matches, leaving mConfig null if none does.
        if (this.mNetworkId != -1) {
            if (this.mConfig == null) {
                WifiConfiguration found = null;
                for (WifiConfiguration configuration : this.mWifiManagerWrap.getConfiguredNetworks()) {
                    if (configuration.networkId == this.mNetworkId) {
                        found = configuration;
                        break;
                    }
                }
                this.mConfig = found;
            }
            WifiConfiguration wifiConfiguration = this.mConfig;
            // An explicit disable reason from the extras wins. The config is asked only while the
            // reason is still UNKNOWN.
            if (wifiConfiguration != null && this.mDisableReason == unknown) {
                this.mDisableReason = new SaSignInCallback(wifiConfiguration).getDisableReason();
                return;
            }
            return;
        }
        Log.e(TAG, "network id is not passed");
    }

    private void setupStartFragment() {
        ApGuideType guideType;
        WifiConfiguration wifiConfiguration = this.mConfig;
        boolean isOpenNetwork = false;
        if (wifiConfiguration != null) {
            // Open: key management NONE without WEP keys, or OWE
            if ((!wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE) || (wifiConfiguration.wepKeys != null && wifiConfiguration.wepKeys[0] != null)) && !wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.OWE)) {
                isOpenNetwork = false;
            } else {
                isOpenNetwork = true;
            }
        }
        // When not connected, the guide type comes from the disable reason, the config and the
        // latest rid 202 report (index 1). USE_CLASSIFIER means the pair's second value, the
        // classified reason, picks the type instead.
        if (!this.mIsConnected) {
            Pair<ApGuideType, NetworkDisableReason> guideTypeResult = GuideApDataSetter.getApGuideType(true, this.mDisableReason, this.mConfig, findRelatedReports(this.mNetworkId)[1]);
            guideType = guideTypeResult.first;
            if (guideType == ApGuideType.USE_CLASSIFIER) {
                guideType = GuideApDataSetter.getApGuideTypeFromDisableReason(guideTypeResult.second);
            }
        } else {
            guideType = GuideApDataSetter.getApGuideTypeFromConnected(this.mWcmStatus);
        }
        // Every type except COMMON gets the detailed fragment. Its title prefers the passed title,
        // then the SSID, then the generic access point string.
        if (guideType != ApGuideType.COMMON) {
            GuideApFragment guideApFragment = GuideApFragment.getInstance(guideType, this.mConfig, this.mUseRandomizedMac, this.mIsSecMHS, this.mCarrierSubscriptionId);
            guideApFragment.setListener(() -> scrollToTop());
            if (!TextUtils.isEmpty(this.mTitle)) {
                setToolbarTitle(this.mTitle);
            } else {
                if (this.mConfig != null) {
                    setToolbarTitle(this.mConfig.SSID);
                } else {
                    setToolbarTitle(getString(R.string.access_point));
                }
            }
            setupFragment(guideApFragment);
        } else {
            // COMMON uses the list fragment, which needs the open-network flag, the MAC setting
            // and the config before it is shown.
            setToolbarTitle(getString(R.string.access_point));
            this.mListFragment.setIsOpenNetwork(isOpenNetwork);
            this.mListFragment.setMacRandomizationSettingEnabled(this.mUseRandomizedMac);
            this.mListFragment.setConfiguration(this.mConfig);
            this.mListFragment.setListener(() -> scrollToTop());
            setupFragment(this.mListFragment);
        }
    }

    // Returns the rid 200 report followed by a rid 11 report for the given network, and the latest rid 202 report.
    public ReportParams[] findRelatedReports(int networkId) {
        // The scan runs in collection order. A 200 report opens a candidate, and the next 11
        // report either confirms it when its netid matches or discards it. For example, [202a,
        // 200, 11 netid=3] with networkId 3 gives {200, 202a}, and with networkId 5 it gives
        // {null, null}.
        ArrayList<ReportParams> collectDiagnostics = this.mSemWifiManagerWrap.collectDiagnostics();
        ReportParams firstReport = null;
        ReportParams secondReport = null;
        for (ReportParams report : collectDiagnostics) {
            // Each rid 202 replaces the earlier one, so the result holds the last 202 seen before
            // the match.
            if (report.getRid() == 202) {
                secondReport = report;
            } else if (firstReport == null && report.getRid() == 200) {
                firstReport = report;
            } else if (firstReport != null && report.getRid() == 11) {
                if (((Integer) report.getValue("netid", -1)).intValue() == networkId) {
                    return new ReportParams[]{firstReport, secondReport};
                }
                firstReport = null;
            }
        }
        // A result without a match is always {null, null}, even if a 202 report was seen.
        return new ReportParams[]{null, null};
    }

    /**
     * The other back-stack callbacks are left empty, so only a finished change in
     * onBackStackChanged updates the title.
     */
    @Override
    public void onBackStackChangeCancelled() {
    }

    @Override
    public void onBackStackChangeCommitted(Fragment fragment, boolean pop) {
    }

    @Override
    public void onBackStackChangeProgressed(BackEventCompat backEvent) {
    }

    @Override
    public void onBackStackChangeStarted(Fragment fragment, boolean pop) {
    }

    @Override
    public void onBackStackChanged() {
        setTitleAsStackCount();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mContext = this;
        setContentView(R.layout.activity_guide_ap);
        // The network cache must exist before setupFromBundle, which looks up the config through
        // it, and the list fragment must exist before setupStartFragment uses it.
        this.mInjector = new ReportStore(this.mContext);
        this.mSemWifiManagerWrap = this.mInjector.diagnostics;
        this.mWifiManagerWrap = this.mInjector.networkCache;
        this.mListFragment = new GuideApListFragment();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        BigDataLogger.getInstance().setup(getApplication());
        setupFromBundle(getIntent().getExtras());
        // A non-null saved state means the fragment manager restores the fragments itself, so only
        // the title and the scroll callbacks (lambdas, which are not restored) are set again.
        if (bundle != null) {
            setTitleAsStackCount();
            setFragmentScrollListener();
            return;
        }
        setupStartFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        BigDataLogger instance = BigDataLogger.getInstance();
        // The "4001" event is logged only when the logger is enabled and has a current screen
        // name.
        if (instance.enabled) {
            String screenName = instance.screenName;
            if (screenName != null) {
                instance.logEvent(screenName, "4001");
            }
        }
        // With exactly one back-stack entry, Up closes the activity instead of popping back to an
        // empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the callback on each resume so the list fragment always points at this activity
        // instance.
        this.mListFragment.setListener(() -> scrollToTop());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // With an empty back stack there is nothing to pop, so Up closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
            return true;
        }
        getSupportFragmentManager().popBackStack();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.i(TAG, "onTrimMemory level=" + level);
        // Only the background, moderate and complete levels close the activity. Other levels are
        // just logged.
        if (level == TRIM_MEMORY_BACKGROUND || level == TRIM_MEMORY_MODERATE || level == TRIM_MEMORY_COMPLETE) {
            finish();
        }
    }

    /**
     * Creates the preferences lazily on first use, so it needs mContext, which onCreate sets.
     */
    private GuiderPrefs getWifiGuiderSettings() {
        if (this.mWifiGuiderSettings == null) {
            this.mWifiGuiderSettings = new GuiderPrefs(this.mContext);
        }
        return this.mWifiGuiderSettings;
    }

    /** The six scroll-to-top callbacks that GuideApResumeDispatcher hands on, by action id. */
    public static void scrollToTopOnListener0(GuideApActivity activity) { activity.scrollToTop(); }
    public static void scrollToTopOnListener1(GuideApActivity activity) { activity.scrollToTop(); }
    public static void scrollToTopOnListener2(GuideApActivity activity) { activity.scrollToTop(); }
    public static void scrollToTopOnResume3(GuideApActivity activity) { activity.scrollToTop(); }
    public static void scrollToTopOnStart4(GuideApActivity activity) { activity.scrollToTop(); }
    public static void scrollToTopOnStart5(GuideApActivity activity) { activity.scrollToTop(); }

    private boolean isSameDisableReason(ApGuideType apGuideType, NetworkDisableReason networkDisableReason) {
        // Returns false for two mismatches only: AUTH_FAILURE with the wrong-password reason, or
        // WRONG_PASSWORD with any other reason. Every other pairing returns true.
        if ((apGuideType == ApGuideType.AUTH_FAILURE && networkDisableReason == NetworkDisableReason.NETWORK_SELECTION_DISABLED_BY_WRONG_PASSWORD) || (apGuideType == ApGuideType.WRONG_PASSWORD && networkDisableReason != NetworkDisableReason.NETWORK_SELECTION_DISABLED_BY_WRONG_PASSWORD)) {
            return false;
        }
        return true;
    }

    /**
     * Finds the restored fragments by tag and sets their callbacks again, then does the same for
     * the held list fragment.
     */
    private void setFragmentScrollListener() {
        GuideApFragment guideApFragment = (GuideApFragment) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);
        if (guideApFragment != null) {
            guideApFragment.setListener(() -> scrollToTop());
        }
        GuideApListFragment guideApListFragment = (GuideApListFragment) getSupportFragmentManager().findFragmentByTag("GUIDE_AP_LIST_FRAGMENT");
        if (guideApListFragment != null) {
            guideApListFragment.setListener(() -> scrollToTop());
        }
        this.mListFragment.setListener(() -> scrollToTop());
    }

    private void setTitleAsStackCount() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        int count = supportFragmentManager.getBackStackEntryCount();
        // With no back-stack entries, both the window and toolbar titles show the SSID, or the
        // access point string when there is no config.
        if (count == 0) {
            WifiConfiguration wifiConfiguration = this.mConfig;
            if (wifiConfiguration != null) {
                setTitle(wifiConfiguration.SSID);
                setToolbarTitle(this.mConfig.SSID);
                return;
            }
            setTitle(getString(R.string.access_point));
            setToolbarTitle(getString(R.string.access_point));
            return;
        }
        // The toolbar shows the generic string, while the window title comes from the top entry's
        // breadcrumb. A text breadcrumb overrides a resource one when both are set.
        setToolbarTitle(getString(R.string.access_point));
        int index = count - 1;
        FragmentManager.BackStackEntry entry = supportFragmentManager.getBackStackEntryAt(index);
        int titleRes = entry.getBreadCrumbTitleRes();
        if (titleRes > 0) {
            setTitle(titleRes);
        }
        CharSequence text = entry.getBreadCrumbTitle();
        if (text != null) {
            setTitle(text);
        }
    }

    private void setupFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Replaces whatever is in the content container. The tag separates the list fragment from
        // the detailed one, and the transaction is not added to the back stack.
        transaction.replace(R.id.content_fragment, fragment, fragment instanceof GuideApListFragment ? GuideApFragment.TAG_LIST_FRAGMENT : TAG_FRAGMENT);
        transaction.commit();
    }
}
