/*
 * Shows the list of Bluetooth guides as a preference screen, where a single
 * BluetoothGuideListPreference holds the rows. onCreatePreferences inflates the screen and gives
 * that preference a callback. When a row is chosen, the preference builds a guide fragment, and
 * launchCommonGuideFragment hides this list and adds that fragment in a back-stack transaction.
 * BluetoothGuideFragment sets the OnResumeListener before its transaction, and it is called on
 * each resume.
 */
package com.samsung.android.net.wifi.wifiguider.activity.bluetooth;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.samsung.android.net.wifi.wifiguider.R;
import com.samsung.android.net.wifi.wifiguider.activity.OnResumeListener;
import com.samsung.android.net.wifi.wifiguider.activity.utils.Utils;

public class BluetoothGuideListFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceClickListener {

    private OnResumeListener mListener;

    private static final String KEY_COMMON_GUIDE_LIST_FRAGMENT ="bluetoothguide_preference_common_explanation";

    private void launchCommonGuide(final Fragment fragment) {
        launchCommonGuideFragment(fragment);
    }

    private void launchCommonGuideFragment(final Fragment guideFragment) {
        final FragmentManager fragmentManager = getFragmentManager();
        final FragmentTransaction transaction =
                fragmentManager.beginTransaction();
        // The list is hidden, not removed, so Back restores it as it was; the added fragment gets
        // no tag.
        transaction.hide(this);
        transaction.add(R.id.main_content2, guideFragment, null);
        transaction.setBreadCrumbTitle(R.string.badge_wlan_device_settings_text);
        transaction.addToBackStack(this.getClass().getName());
        transaction.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Utils.callVendorMethod(this, "setPadding", new Class<?>[] {int.class, int.class, int.class, int.class}, 0, 0, 0, 0);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String s) {
        addPreferencesFromResource(R.xml.bluetooth_guide_list);
        final BluetoothGuideListPreference commonPreference =
                findPreference(KEY_COMMON_GUIDE_LIST_FRAGMENT);
        // The key must exist in bluetooth_guide_list because the result is used without a null
        // check; the lambda forwards the fragment that the preference builds.
        commonPreference.setListener(fragment -> launchCommonGuide(fragment));
        Utils.callVendorMethod(this, "setPadding", new Class<?>[] {int.class, int.class, int.class, int.class}, 0, 0, 0, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // getListView is read after super.onCreateView, which creates the list that this field is
        // set on.
        Utils.setVendorField(getListView(), "n1", false);
        return view;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returns true, reporting the click as handled, and takes no other action.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) mListener.onResumeListener();
    }

    public void setListener(OnResumeListener listener) {
        mListener = listener;
    }
}
