/*
 * Preference screen listing the common guide topics. It receives the network, hotspot, random-MAC
 * and open-network values through setters before it is created, passes them into its
 * GuideApListPreference, and opens whichever GuideApFragment the preference hands back. Opening a
 * page hides this list and adds the chosen page on the back stack. Its OnResumeListener is called
 * on each resume of the list and, through notifyResume, on each resume of a page opened from it.
 */
package com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap;

import android.content.res.Configuration;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.samsung.android.net.wifi.wifiguider.activity.OnResumeListener;
import com.samsung.android.net.wifi.wifiguider.activity.utils.Utils;
import com.samsung.android.net.wifi.wifiguider.R;

public class GuideApListFragment
        extends PreferenceFragmentCompat
        implements Preference.OnPreferenceClickListener {

    private static final String KEY_COMMON_GUIDE_LIST_FRAGMENT = "guideap_preference_list_fragment";
    private static final String TAG = "WifiGuider.GuideApListFragment";
    private WifiConfiguration mConfig;
    /**
     * GuideApFragment never sets this, so it stays false unless setIsOpenNetwork is called.
     */
    private boolean mIsOpenNetwork = false;
    private OnResumeListener mListener;
    private boolean mUseRandomizedMac = false;
    private boolean mIsMHS = false;

    public static GuideApListFragment getInstance() {
        return new GuideApListFragment();
    }

    /**
     * This is reached only through the lambda in onApFragmentSelected, which is set only when
     * mListener was non-null at selection time.
     */
    void notifyResume() {
        mListener.onResumeListener();
    }

    void onApFragmentSelected(GuideApFragment selectedFragment) {
        // The page's listener calls notifyResume, which reads mListener when it runs, so a
        // listener replaced later is the one that is called.
        if (mListener != null) selectedFragment.setListener(() -> notifyResume());

        launchApGuideFragment(selectedFragment);
    }

    private void launchApGuideFragment(Fragment selectedFragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The list is hidden rather than removed, so Back brings it back as it was.
        transaction.hide(this);
        transaction.add(R.id.content_fragment, selectedFragment, null);
        transaction.setBreadCrumbTitle(R.string.access_point);
        transaction.addToBackStack(getClass().getName());
        transaction.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // After a configuration change, the padding call made in onCreatePreferences is repeated
        // with the same zeros.
        Utils.callVendorMethod(this, "setPadding", new Class<?>[] {int.class, int.class, int.class, int.class}, 0, 0, 0, 0);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        // The setters must run before this point, because the values are copied into the
        // preference only here and later setter calls do not reach it.
        addPreferencesFromResource(R.xml.guide_ap_list);
        GuideApListPreference guideApListPreference = findPreference(KEY_COMMON_GUIDE_LIST_FRAGMENT);
        guideApListPreference.setConfiguration(mConfig);
        guideApListPreference.setIsOpenNetwork(mIsOpenNetwork);
        guideApListPreference.setMHS(mIsMHS);
        guideApListPreference.setMacRandomizationSettingEnabled(mUseRandomizedMac);
        guideApListPreference.setListener(selectedFragment -> onApFragmentSelected(selectedFragment));
        Utils.callVendorMethod(this, "setPadding", new Class<?>[] {int.class, int.class, int.class, int.class}, 0, 0, 0, 0);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Reports every click as handled without acting on it.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) mListener.onResumeListener();
    }

    public void setConfiguration(WifiConfiguration wifiConfiguration) {
        mConfig = wifiConfiguration;
    }

    public void setIsOpenNetwork(boolean isOpenNetwork) {
        mIsOpenNetwork = isOpenNetwork;
    }

    public void setListener(OnResumeListener listener) {
        mListener = listener;
    }

    public void setMHS(boolean isMHS) {
        mIsMHS = isMHS;
    }

    public void setMacRandomizationSettingEnabled(boolean useRandomizedMac) {
        mUseRandomizedMac = useRandomizedMac;
    }
}
