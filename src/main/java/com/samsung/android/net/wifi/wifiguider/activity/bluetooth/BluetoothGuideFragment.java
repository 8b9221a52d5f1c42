/*
 * Shows one Bluetooth troubleshooting guide as a preference screen and, when asked, replaces it
 * with the list of all guides. getInstance stores the guide type's enum name and a true link flag
 * in the arguments. onCreatePreferences reads them back, builds the guide data, and passes the
 * data, the link flag and a click callback to the single BluetoothGuidePreference. When that link
 * is used, launchCommonGuideFragment hides this fragment and adds a BluetoothGuideListFragment in
 * a back-stack transaction. It forwards the same OnResumeListener that onResume calls after
 * telling the preference that its parent has resumed.
 */
package com.samsung.android.net.wifi.wifiguider.activity.bluetooth;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.net.wifi.wifiguider.R;
import com.samsung.android.net.wifi.wifiguider.activity.OnResumeListener;
import com.samsung.android.net.wifi.wifiguider.activity.utils.Utils;

public class BluetoothGuideFragment extends PreferenceFragmentCompat {
    /**
     * These argument keys are shared with BluetoothGuideFragmentFromList, whose factory writes the
     * same two entries but sets the link flag to false.
     */
    protected static final String ARG_GUIDE_TYPE = "arg_ap_guide_type";
    protected static final String ARG_VISIBLE_COMMON_GUIDE = "arg_visible_common_guide";
    private static final String KEY_GUIDE_PREFERENCE = "bluetoothguide_preference_fragment";
    /**
     * The list fragment receives only the listener held at the moment the link is tapped; a later
     * setListener does not reach it.
     */
    private OnResumeListener mListener;
    private BluetoothGuideType mGuideType;

    /**
     * Creates a new instance of the {@link BluetoothGuideFragment}.
     */
    public static BluetoothGuideFragment getInstance(final BluetoothGuideType type) {
        Bundle args = new Bundle();
        // Only the enum name is stored, and onCreatePreferences converts it back with valueOf, so
        // the name must remain a BluetoothGuideType constant.
        args.putString(ARG_GUIDE_TYPE, type.name());
        args.putBoolean(ARG_VISIBLE_COMMON_GUIDE, true);
        BluetoothGuideFragment fragment = new BluetoothGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void launchCommonGuide() {
        launchCommonGuideFragment();
    }

    private void launchCommonGuideFragment() {
        final FragmentManager fragmentManager = getFragmentManager();
        final FragmentTransaction transaction =
            fragmentManager.beginTransaction();
        // The fragment is hidden, not removed, so it and its preference state stay alive; the
        // addToBackStack call below lets Back undo both the hide and the add.
        transaction.hide(this);

        final BluetoothGuideListFragment listFragment = new BluetoothGuideListFragment();
        listFragment.setListener(mListener);
        transaction.add(R.id.main_content2, listFragment,
                                   "LIST_FRAGMENT");
        transaction.setBreadCrumbTitle(R.string.badge_wlan_device_settings_text);
        transaction.addToBackStack(this.getClass().getName());
        transaction.commit();
    }

    @Override
    public void onActivityCreated(Bundle icicle) {
        super.onActivityCreated(icicle);

        Utils.setVendorField(getListView(), "n1", false);
        final RecyclerView lv = getListView();
        // The m1 field is set only when the list uses a LinearLayoutManager, and requestLayout
        // then asks for a fresh layout pass.
        if (lv.getLayoutManager() instanceof LinearLayoutManager) {
            Utils.setVendorField(lv, "m1", true);
            lv.requestLayout();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the all-zero setPadding call from onCreatePreferences after the superclass has
        // handled the change.
        Utils.callVendorMethod(this, "setPadding", new Class<?>[] {int.class, int.class, int.class, int.class}, 0, 0, 0, 0);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String s) {
        addPreferencesFromResource(R.xml.bluetooth_guide_page);
        final Bundle bundle = getArguments();
        final BluetoothGuideDataSetter bluetoothGuideDataSetter = new BluetoothGuideDataSetter(getContext());
        // With no arguments, or no type entry, the type falls back to COMMON; a stored name that
        // matches no constant makes valueOf throw IllegalArgumentException.
        mGuideType = BluetoothGuideType.valueOf(bundle != null
            ? bundle.getString(ARG_GUIDE_TYPE, BluetoothGuideType.COMMON.name())
            : BluetoothGuideType.COMMON.name());
        final BluetoothGuideData data = bluetoothGuideDataSetter.createData(
            mGuideType);
        // The same preference is looked up twice: once untyped for the rounded-background call,
        // and once as BluetoothGuidePreference for the guide setters.
        final Preference guidePreference = findPreference(KEY_GUIDE_PREFERENCE);
        Utils.callVendorMethod(guidePreference, "seslSetSubheaderRoundedBackground", new Class<?>[] {int.class}, 3);
        final BluetoothGuidePreference bluetoothGuidePreference =
            findPreference(KEY_GUIDE_PREFERENCE);
        bluetoothGuidePreference.setGuideData(data);
        // The link is shown only when arguments exist and carry true; getInstance writes true and
        // the FromList factory writes false.
        bluetoothGuidePreference.setVisibleCommonGuideLink(bundle != null
            ? getArguments().getBoolean(ARG_VISIBLE_COMMON_GUIDE, false) : false);
        bluetoothGuidePreference.setListener(() -> launchCommonGuide());
        Utils.callVendorMethod(this, "setPadding", new Class<?>[] {int.class, int.class, int.class, int.class}, 0, 0, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        final BluetoothGuidePreference bluetoothGuidePreference =
                findPreference(KEY_GUIDE_PREFERENCE);
        // findPreference depends on onCreatePreferences having inflated the screen, and the
        // preference is notified before mListener.
        bluetoothGuidePreference.onParentResume();
        if (mListener != null) {
            mListener.onResumeListener();
        }
    }

    public void setListener(OnResumeListener listener) {
        mListener = listener;
    }
}
