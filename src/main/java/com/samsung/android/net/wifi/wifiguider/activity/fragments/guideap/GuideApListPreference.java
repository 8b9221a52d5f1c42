/*
 * Shows a fixed vertical list of nine common Wi-Fi problem titles inside a preference row, and
 * turns a tapped title into a guide fragment for a listener. Callers first store the network
 * configuration, hotspot flag and MAC randomization setting through the setters. Each bind
 * rebuilds the title list and adapter in setView. A click maps the title back to an ApGuideType,
 * logs a usage event, and builds a GuideApFragmentFromList from that type and the stored settings,
 * which it hands to the Listener.
 */
package com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiConfiguration;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bigdata.BigDataLogger;

import com.samsung.android.net.wifi.wifiguider.R;
import com.samsung.android.net.wifi.wifiguider.activity.utils.Utils;

import java.util.ArrayList;

public class GuideApListPreference extends Preference implements GuideApListAdapter.ItemClickListener {
    private static final String TAG = "WifiGuider.GuideApListPreference";

    /**
     * Hotspot flag passed unchanged to every fragment that onItemClick builds.
     */
    private boolean mIsMHS;
    private boolean mIsOpenNetwork;
    /**
     * Passed to the fragment as the MAC randomization setting.
     */
    private boolean mUseRandomizedMac;
    private View mView;
    private Listener mListener;
    private RecyclerView mRecyclerView;
    private GuideApListAdapter adapter;
    private Context mContext;
    /**
     * Network configuration given to each fragment built on click; it stays null until
     * setConfiguration is called.
     */
    private WifiConfiguration mConfig;

    /**
     * Backs the adapter; adapter positions index straight into it in onItemClick, so it must keep
     * the titles the adapter was given, in the same order.
     */
    ArrayList<String> mCommonTitleList = new ArrayList<>();

    /**
     * Every constructor keeps the context for the string and drawable lookups in setView and
     * onItemClick.
     */
    public GuideApListPreference(Context context) {
        super(context);
        mContext = context;
    }

    public GuideApListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public GuideApListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public GuideApListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    public void setConfiguration(WifiConfiguration config) {
        mConfig = config;
    }

    public void setIsOpenNetwork(boolean isOpenNetwork) {
        mIsOpenNetwork = isOpenNetwork;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setMHS(boolean isMHS) {
        mIsMHS = isMHS;
    }

    public void setMacRandomizationSettingEnabled(boolean enabled) {
        mUseRandomizedMac = enabled;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Each bind replaces the stored row view, and setView finds the RecyclerView inside it.
        mView = holder.itemView;

        setView();
    }

    private void setView() {
        // A new layout manager and a new adapter are set on every bind, not only on the first one.
        mRecyclerView = mView.findViewById(R.id.guide_ap_list_recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false));

        // The view may be bound more than once; rebuild the list instead of appending to it
        mCommonTitleList.clear();
        // Display order follows insertion order. The first title, auth failure, has no branch of
        // its own in onItemClick and reaches its else case.
        mCommonTitleList.add(mContext.getString(R.string.guide_ap_auth_fail_title));
        mCommonTitleList.add(mContext.getString(R.string.guide_ap_wrong_password_title));
        mCommonTitleList.add(mContext.getString(R.string.guide_ap_dhcp_fail_title));
        mCommonTitleList.add(mContext.getString(R.string.guide_ap_wips_title));
        mCommonTitleList.add(mContext.getString(R.string.guide_ap_auto_reconnect_issue_title));
        mCommonTitleList.add(mContext.getString(R.string.guide_ap_no_internet_permanen_title));
        mCommonTitleList.add(mContext.getString(R.string.guide_ap_no_internet_nonswitchable_title));
        mCommonTitleList.add(mContext.getString(R.string.guide_ap_connected_low_quality_title));
        mCommonTitleList.add(mContext.getString(R.string.guide_ap_ca_certification_error_title));

        adapter = new GuideApListAdapter(mContext, mCommonTitleList);
        adapter.setClickListener(this);

        mRecyclerView.setAdapter(adapter);

        // The divider is added on the first bind only, so rebinding does not stack decorations
        if (mRecyclerView.getItemDecorationCount() == 0) {
            Drawable divider = mContext.getDrawable(R.drawable.drawable_guide_ap_divider);
            mRecyclerView.addItemDecoration(new CustomItemDecoration(divider));
        }
        // Utils.callVendorMethod looks up the vendor methods by name and parameter types; both
        // calls use radius 15, and the second one also passes the corner color from a color
        // resource.
        Utils.callVendorMethod(mRecyclerView, "semSetRoundedCorners", new Class<?>[] {int.class}, 15);
        Utils.callVendorMethod(mRecyclerView, "semSetRoundedCornerColor", new Class<?>[] {int.class, int.class}, 15, mContext.getResources().getColor(R.color.guide_ap_background_color));

        // Utils.setBottomMargin is given the navigation bar height for the list.
        int navigatorHeight = Utils.getNavigationBarHeight(mContext);
        Utils.setBottomMargin(mContext, mRecyclerView, navigatorHeight);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The click is resolved by matching the title text against each string resource, not by
        // position. For example, position 1 holds the wrong-password title, which gives
        // WRONG_PASSWORD and event code 4004.
        String title = mCommonTitleList.get(position);

        ApGuideType guideType;

        if (title.equals(mContext.getString(R.string.guide_ap_wrong_password_title))) {
            guideType = ApGuideType.WRONG_PASSWORD;
            BigDataLogger.getInstance().logEvent("guide_common", "4004");
        } else if (title.equals(mContext.getString(R.string.guide_ap_dhcp_fail_title))) {
            guideType = ApGuideType.DHCP_FAIL;
            BigDataLogger.getInstance().logEvent("guide_common", "4005");
        } else if (title.equals(mContext.getString(R.string.guide_ap_wips_title))) {
            guideType = ApGuideType.WIPS;
            BigDataLogger.getInstance().logEvent("guide_common", "4008");
        } else if (title.equals(mContext.getString(R.string.guide_ap_auto_reconnect_issue_title))) {
            guideType = ApGuideType.AUTO_RECONNECT_ISSUE;
            BigDataLogger.getInstance().logEvent("guide_common", "4007");
        } else if (title.equals(mContext.getString(R.string.guide_ap_no_internet_permanen_title))) {
            guideType = ApGuideType.NO_INTERNET_PERMANEN;
            BigDataLogger.getInstance().logEvent("guide_common", "4010");
        } else if (title.equals(mContext.getString(R.string.guide_ap_no_internet_nonswitchable_title))) {
            guideType = ApGuideType.CONNECTED_NO_INTERNET_NONSWITCHABLE;
            BigDataLogger.getInstance().logEvent("guide_common", "4011");
        } else if (title.equals(mContext.getString(R.string.guide_ap_connected_low_quality_title))) {
            guideType = ApGuideType.CONNECTED_LOW_QUALITY;
            BigDataLogger.getInstance().logEvent("guide_common", "4013");
        } else if (title.equals(mContext.getString(R.string.guide_ap_ca_certification_error_title))) {
            guideType = ApGuideType.CA_CERTIFICATION_ERROR;
            BigDataLogger.getInstance().logEvent("guide_common", "4015");
        } else {
            // In the list that setView builds, only the auth-failure title matches none of the
            // branches above, so it becomes AUTH_FAILURE.
            guideType = ApGuideType.AUTH_FAILURE;
            BigDataLogger.getInstance().logEvent("guide_common", "4009");
        }

        // The fragment is built from the field values as they stand at click time.
        GuideApFragmentFromList guideApFragment =
                GuideApFragmentFromList.getInstance(guideType, mConfig, mUseRandomizedMac, mIsMHS);
        // setListener must have been called before any click; mListener is used here without a
        // null check.
        mListener.onClickSpecificGuide(guideApFragment);
    }

    /**
     * Receives the guide fragment built for a tapped list item.
     */
    public interface Listener {
        void onClickSpecificGuide(GuideApFragment guideApFragment);
    }
}
