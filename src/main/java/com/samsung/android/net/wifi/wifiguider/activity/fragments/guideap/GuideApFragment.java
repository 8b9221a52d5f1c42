/*
 * Preference screen that shows one access-point guide page and, on request, opens the common guide
 * list on top of it. getInstance packs the guide type, network, random-MAC and hotspot flags and
 * carrier id into arguments. onCreatePreferences reads them back, builds the page's GuideApData
 * through GuideApDataSetter, and wires the GuideApPreference with the AnimationViewModel, a pause
 * callback and a link callback. A tap on the common-guide link runs launchCommonApGuideFragment.
 * It hides this page, logs the event, and adds a GuideApListFragment that carries the same flags
 * and OnResumeListener onto the back stack.
 */
package com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap;

import app.bigdata.BigDataLogger;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.net.wifi.wifiguider.activity.AnimationViewModel;
import com.samsung.android.net.wifi.wifiguider.activity.OnResumeListener;
import com.samsung.android.net.wifi.wifiguider.activity.utils.Utils;
import com.samsung.android.net.wifi.wifiguider.R;

public class GuideApFragment extends PreferenceFragmentCompat {
    /**
     * These argument keys are shared with GuideApFragmentFromList. getInstance and
     * onCreatePreferences spell them as literals, so those literals must stay equal to these
     * values.
     */
    protected static final String ARG_AP_GUIDE_TYPE = "arg_ap_guide_type";
    protected static final String ARG_CARRIER_SUBSCRIPTION_ID = "arg_carrier_subscription_id";
    protected static final String ARG_IS_SEC_MHS = "arg_is_sec_MHS";
    protected static final String ARG_USE_RANDOM_MAC = "arg_use_random_mac";
    protected static final String ARG_VISIBLE_COMMON_GUIDE = "arg_visible_common_guide";
    protected static final String ARG_WIFI_NETWORK = "arg_wifi_network";
    private static final String KEY_GUIDE_AP = "guideap_preference_fragment";
    public static final String TAG_LIST_FRAGMENT = "GUIDE_AP_LIST_FRAGMENT";
    /**
     * Holds the type that is shown and logged. USE_CLASSIFIER never stays here because
     * onCreatePreferences replaces it with WRONG_PASSWORD.
     */
    private ApGuideType mApGuideType;
    private WifiConfiguration mConfig;
    private Context mContext;
    private boolean mIsMHS;
    private boolean mIsRandomMac;
    private OnResumeListener mListener;
    private AnimationViewModel mViewModel;

    /**
     * Always makes the common-guide link visible, unlike GuideApFragmentFromList. wifiConfig is
     * stored as a parcelable whether or not it is null.
     */
    public static GuideApFragment getInstance(ApGuideType apGuideType, WifiConfiguration wifiConfig, boolean useRandomMac, boolean isSec_MHS, int carrierSubscriptionId) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_ap_guide_type", apGuideType.name());
        bundle.putBoolean("arg_visible_common_guide", true);
        bundle.putInt("arg_carrier_subscription_id", carrierSubscriptionId);
        bundle.putBoolean("arg_is_sec_MHS", isSec_MHS);
        bundle.putBoolean("arg_use_random_mac", useRandomMac);
        bundle.putParcelable("arg_wifi_network", wifiConfig);
        GuideApFragment guideApFragment = new GuideApFragment();
        guideApFragment.setArguments(bundle);
        return guideApFragment;
    }

    /**
     * Maps a guide type to the screen id sent to BigDataLogger. COMMON, USE_CLASSIFIER and
     * CARRIER_NETWORK_AUTN fall to the default "guide_common", and so would any constant added
     * without a case.
     */
    private String getScreenIdString(ApGuideType apGuideType) {
        switch (apGuideType) {
            case WRONG_PASSWORD:
                return "guide_wrong_password";
            case DHCP_FAIL:
                return "guide_dhcp_fail";
            case AUTO_RECONNECT_ISSUE:
                return "guide_auto_reconnect";
            case AUTH_FAILURE:
                return "guide_auth_fail";
            case WIPS:
                return "guide_wips";
            case NO_INTERNET_PERMANEN:
                return "no_internet";
            case CONNECTED_NO_INTERNET_NONSWITCHABLE:
                return "no_internet_non_switchable";
            case CONNECTED_NO_INTERNET_NONSWITCHABLE_WIFI_ONLY:
                return "no_internet_non_switchable_wifi_only";
            case CONNECTED_NO_INTERNET_SWITCHABLE:
                return "no_internet_switchable";
            case CONNECTED_LOW_QUALITY:
                return "low_quality";
            case CONNECTED_NETWORK_EXCEPTION:
                return "no_internet_network_exception";
            case CA_CERTIFICATION_ERROR:
                return "ca_certification_error";
            default:
                return "guide_common";
        }
    }

    private void launchCommonApGuideFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The page is hidden rather than removed, so popping the back stack shows it again with
        // its state.
        transaction.hide(this);
        // The click event is logged under this page's screen id first, and then the list's screen
        // view is logged.
        BigDataLogger.getInstance().logEvent(getScreenIdString(mApGuideType), "4002");
        BigDataLogger.getInstance().logScreenView("guide_common");
        GuideApListFragment guideApListFragment = new GuideApListFragment();
        // The list gets this page's flags, network and listener before the commit because its
        // onCreatePreferences reads them from fields, not from arguments.
        guideApListFragment.setMHS(mIsMHS);
        guideApListFragment.setMacRandomizationSettingEnabled(mIsRandomMac);
        guideApListFragment.setConfiguration(mConfig);
        guideApListFragment.setListener(mListener);
        transaction.add(R.id.content_fragment, guideApListFragment, TAG_LIST_FRAGMENT);
        transaction.setBreadCrumbTitle(R.string.access_point);
        // The back-stack entry records the hide and the add together, so Back removes the list and
        // shows this page again.
        transaction.addToBackStack(getClass().getName());
        transaction.commit();
    }

    void onCommonGuideClicked() {
        launchCommonApGuideFragment();
    }

    /**
     * Stores the animation's pause state and progress in the ViewModel so they outlive a
     * configuration change of this fragment.
     */
    void setPauseProgress(boolean isPaused, float progress) {
        mViewModel.isPaused = isPaused;
        mViewModel.progress = progress;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        RecyclerView recyclerView = getListView();
        // n1 and m1 are list flags that only the UI fork's RecyclerView has.
        Utils.setVendorField(recyclerView, "n1", false);
        RecyclerView recyclerView2 = getListView();
        // m1 is set only when the list uses a LinearLayoutManager, and requestLayout makes the
        // change apply on the next layout pass.
        if (recyclerView2.getLayoutManager() instanceof LinearLayoutManager) {
            Utils.setVendorField(recyclerView2, "m1", true);
            recyclerView2.requestLayout();
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        addPreferencesFromResource(R.xml.guide_ap_page);
        // The context is taken once, on the first call, and kept for later rebuilds.
        if (mContext == null) {
            mContext = getContext();
        }
        Bundle arguments = getArguments();
        // Without arguments, the page stays as inflated from XML and the view model stays null.
        if (arguments == null) {
            return;
        }
        mViewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras()).get(AnimationViewModel.class);
        mIsMHS = arguments.getBoolean("arg_is_sec_MHS", false);
        // When the keys are absent, random MAC defaults to true and the common-guide link to
        // false. GuideApFragmentFromList leaves out the random-MAC key when it has no network.
        mIsRandomMac = arguments.getBoolean("arg_use_random_mac", true);
        boolean visibleCommonGuide = arguments.getBoolean("arg_visible_common_guide", false);
        // Stays -1 when no carrier id was passed.
        int carrierSubscriptionId = arguments.getInt("arg_carrier_subscription_id", -1);
        WifiConfiguration wifiConfiguration = arguments.getParcelable("arg_wifi_network");
        this.mConfig = wifiConfiguration;
        GuideApDataSetter guideApDataSetter = new GuideApDataSetter(mContext, wifiConfiguration, mIsRandomMac);
        // A missing type falls back to AUTH_FAILURE. valueOf throws IllegalArgumentException for a
        // name that matches no constant.
        String string = getArguments().getString("arg_ap_guide_type", ApGuideType.AUTH_FAILURE.name());
        ApGuideType apGuideType = ApGuideType.valueOf(string);
        mApGuideType = apGuideType;
        // USE_CLASSIFIER is shown and logged as the wrong-password guide.
        if (apGuideType == ApGuideType.USE_CLASSIFIER) {
            mApGuideType = ApGuideType.WRONG_PASSWORD;
        }
        // The data is built from mApGuideType after that substitution, not from the raw argument.
        GuideApData guideApData = guideApDataSetter.createData(mApGuideType, wifiConfiguration, arguments.getBoolean("arg_is_sec_MHS"));
        Utils.callVendorMethod(findPreference("guideap_preference_fragment"), "seslSetSubheaderRoundedBackground", new Class<?>[] {int.class}, 3);
        BigDataLogger.getInstance().logScreenView(getScreenIdString(mApGuideType));
        GuideApPreference guideApPreference = findPreference(KEY_GUIDE_AP);
        guideApPreference.setViewModel(mViewModel);
        // Pause changes reported by the preference are written into the same view model it was
        // just given.
        guideApPreference.setOnPauseStateChangedListener((isPaused, progress) -> setPauseProgress(isPaused, progress));
        guideApPreference.setGuideApData(guideApData);
        guideApPreference.setVisibleCommonGuideLink(visibleCommonGuide);
        guideApPreference.setCarrierSubscriptionId(carrierSubscriptionId);
        // The link callback leads to launchCommonApGuideFragment.
        guideApPreference.setListener(() -> onCommonGuideClicked());
        Utils.callVendorMethod(this, "setPadding", new Class<?>[] {int.class, int.class, int.class, int.class}, 0, 0, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        GuideApPreference guideApPreference = findPreference(KEY_GUIDE_AP);
        // The preference is told about the resume before the listener is notified.
        guideApPreference.onParentResume();
        if (mListener != null) {
            mListener.onResumeListener();
        }
    }

    public void setListener(OnResumeListener listener) {
        mListener = listener;
    }
}
