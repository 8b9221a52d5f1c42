/*
 * Displays one Wi-Fi troubleshooting guide from a GuideApData in a preference row: an animation or
 * image, a title, up to six summary paragraphs, a link button and a carrier-network button.
 * Callers set the data, view model, listeners, link visibility and carrier subscription id.
 * onBindViewHolder then stores the row view, and setView fills it. setView runs again when the
 * configuration orientation changes, whether the sensor listener notices it or setOrientation
 * reports it. The image's pause state is restored from the AnimationViewModel on each fill, and
 * changes go out through OnPauseStateChangedListener. The link button reports to Listener, while
 * the carrier button turns carrier network offload off by reflection and hides itself once offload
 * reads as disabled.
 */
package com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.bigdata.WifiDiagnostics;
import app.wifi.store.ReportStore;

import com.samsung.android.net.wifi.wifiguider.R;
import com.samsung.android.net.wifi.wifiguider.activity.AnimationViewModel;
import com.samsung.android.net.wifi.wifiguider.activity.TipsLottieAnimationView;
import com.samsung.android.net.wifi.wifiguider.activity.utils.Utils;
import com.samsung.android.wifi.SemWifiManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import wifi.guider.ConfiguredNetworkCache;

public class GuideApPreference extends Preference implements View.OnClickListener {

    /**
     * Nothing is drawn while this is null, because setView returns at once.
     */
    private GuideApData mGuideApData;
    private View mView;
    private Listener mListener;
    private Context mContext;
    /**
     * Reads offload state for the carrier button; it comes from the same ReportStore as
     * mSemWifiManagerWrap.
     */
    private ConfiguredNetworkCache mWifiManagerWrap;
    /**
     * Its SemWifiManager is the target of the reflective call that turns offload off.
     */
    private WifiDiagnostics mSemWifiManagerWrap;

    private TipsLottieAnimationView mImageView;
    private TextView mTitleView;
    private TextView mSummaryView1;
    private TextView mSummaryView2;
    private TextView mSummaryView3;
    private TextView mSummaryView4;
    private TextView mSummaryView5;
    private TextView mSummaryView6;
    private Button mLinkButton;
    private Button mCarrierNetworkButton;
    private GuideApImageContainerLayout mImageContainer;

    /**
     * Its pause flag and progress are read on every fill. While it is null, the caught
     * NullPointerException stops the fill at that point.
     */
    private AnimationViewModel mViewModel;
    /**
     * Separate from mListener; this one receives pause-state changes from the image view.
     */
    private OnPauseStateChangedListener listener;

    protected OrientationEventListener mOrientEventListener;
    protected boolean mVisibleLink;
    /**
     * -1 means no carrier subscription, which keeps the carrier button gone.
     */
    protected int mSubscriptionId = -1;
    /**
     * The last Configuration orientation drawn, such as ORIENTATION_PORTRAIT.
     * Both the sensor listener and setOrientation compare against it.
     */
    protected int mPrevOrientation = -1;
    /**
     * Computed in onParentResume; while true, every bind reinflates the row in portrait.
     */
    private boolean mShouldForceSetPortrait;

    public GuideApPreference(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GuideApPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuideApPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GuideApPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this. The orientation listener is enabled immediately, and disabled
     * when the preference is detached from its screen.
     */
    public void init(Context context) {
        mContext = context;
        // Seeded with the current orientation, so the sensor listener redraws only after a real
        // change.
        mPrevOrientation = getContext().getResources().getConfiguration().orientation;
        mOrientEventListener = new OrientationEventListener(mContext, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The sensor angle is ignored. Only the resource configuration decides, so a
                // redraw happens once the configuration itself has changed, and only once per
                // change.
                int current = getContext().getResources().getConfiguration().orientation;
                if (mPrevOrientation != current) {
                    setView();
                    mPrevOrientation = current;
                }
            }
        };
        mOrientEventListener.enable();

        // Get WifiManager Object
        ReportStore store = new ReportStore(mContext);
        // One store supplies both wrappers used by setView and onClick.
        mSemWifiManagerWrap = store.diagnostics;
        mWifiManagerWrap = store.networkCache;
    }

    public void onParentResume() {
        // True in split mode while landscape, or in a popup window. It takes effect at the next
        // onBindViewHolder, not on a row that is already bound.
        mShouldForceSetPortrait = (Utils.isSplitMode(mContext)
                && Utils.isLandscape(mContext))
                || Utils.isPopupWindow(mContext);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Enabled again when the screen is attached anew after onDetached disabled it.
        mOrientEventListener.enable();
    }

    @Override
    public void onDetached() {
        super.onDetached();
        mOrientEventListener.disable();
    }

    /**
     * Reinflates the row layout from a context whose configuration carries the given orientation,
     * so the layout resources are chosen for that orientation rather than the device's current
     * one.
     */
    private void forceSetOrientation(PreferenceViewHolder holder, int orientation) {
        Context context = getContext();
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.orientation = orientation;
        Context configurationContext = context.createConfigurationContext(configuration);
        LayoutInflater layoutInflater = LayoutInflater.from(configurationContext);

        ViewGroup itemView = (ViewGroup) holder.itemView;
        itemView.removeAllViews();
        // Removing the old children first and inflating with attachToRoot false, then adding,
        // leaves the new root as the row's only child.
        View rootView = layoutInflater.inflate(R.layout.guide_ap_preference, itemView, false);
        itemView.addView(rootView);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // This must run before mView is stored and setView runs, so the lookups find views in the
        // reinflated layout.
        if(mShouldForceSetPortrait) {
            forceSetOrientation(holder, Configuration.ORIENTATION_PORTRAIT);
        }
        mView = holder.itemView;
        setView();
    }

    private void setView() {
        if (mGuideApData == null) {
            return;
        }

        // Any NullPointerException during the fill, for example from a view missing in the layout,
        // is printed, and the rest of the fill is skipped.
        try {
            mImageContainer = mView.findViewById(R.id.guide_ap_image_container);
            Utils.callVendorMethod(mImageContainer, "semSetRoundedCorners", new Class<?>[] {int.class}, 15);
            Utils.callVendorMethod(mImageContainer, "semSetRoundedCornerColor", new Class<?>[] {int.class, int.class}, 15, mContext.getResources().getColor(R.color.guide_ap_background_color));
            mImageView = mView.findViewById(R.id.guide_ap_image);
            // Restores the paused state and progress saved in the view model, so a redraw after
            // rotation resumes from the same point.
            mImageView.setPausedState(mViewModel.isPaused, mViewModel.progress);
            mImageView.setOnPauseStateChangedListener((isPaused, progress) -> { notifyPausedStateChanged(isPaused, progress); });

            // A JSON animation takes priority and loops; otherwise the static drawable is shown.
            if (mGuideApData.getJsonImage() != null) {
                mImageView.setAnimation(mGuideApData.getJsonImage());
                mImageView.loop(true);
                mImageView.playAnimation();
            } else {
                mImageView.setImageDrawable(mGuideApData.getDrawable());
            }

            mTitleView = mView.findViewById(R.id.guide_ap_title);
            mTitleView.setText(mGuideApData.getTitle());
            mSummaryView1 = mView.findViewById(R.id.guide_ap_summary1);
            mSummaryView2 = mView.findViewById(R.id.guide_ap_summary2);
            mSummaryView3 = mView.findViewById(R.id.guide_ap_summary3);
            mSummaryView4 = mView.findViewById(R.id.guide_ap_summary4);
            mSummaryView5 = mView.findViewById(R.id.guide_ap_summary5);
            mSummaryView6 = mView.findViewById(R.id.guide_ap_summary6);

            // View 1 first gets the whole description with clickable spans. The three title cases
            // below overwrite it with only the first paragraph.
            setClickableText(mSummaryView1, mGuideApData.getDescription(), mGuideApData.getClickableStyle());

            // The auth-failure description must split on blank lines into at least four parts. For
            // example, "A\n\nB\n\nC\n\nD" fills views 1 to 4 with A, B, C and D.
            if (mGuideApData.getTitle().equals(mContext.getString(R.string.guide_ap_auth_fail_title))) {
                mSummaryView2.setVisibility(View.VISIBLE);
                mSummaryView3.setVisibility(View.VISIBLE);
                mSummaryView4.setVisibility(View.VISIBLE);
                String[] summaries = mGuideApData.getDescription().split("\n\n");
                mSummaryView1.setText(summaries[0]);
                mSummaryView2.setText(summaries[1]);
                mSummaryView3.setText(summaries[2]);
                mSummaryView4.setText(summaries[3]);
            } else if (mGuideApData.getTitle().equals(mContext.getString(R.string.guide_ap_dhcp_fail_title))) {
                // DHCP failure needs three parts; the second and third go to views 3 and 4, and
                // view 2 keeps whatever the layout gives it.
                mSummaryView3.setVisibility(View.VISIBLE);
                mSummaryView4.setVisibility(View.VISIBLE);
                String[] summaries = mGuideApData.getDescription().split("\n\n");
                mSummaryView1.setText(summaries[0]);
                mSummaryView3.setText(summaries[1]);
                mSummaryView4.setText(summaries[2]);
            } else if (mGuideApData.getTitle().equals(mContext.getString(R.string.guide_ap_no_internet_nonswitchable_title))) {
                String[] summaries = mGuideApData.getDescription().split("\n\n");

                // The six views are filled only when the third part equals the summary3 string,
                // and then six parts are required. Otherwise view 1 keeps the whole description.
                if (summaries.length > 2 && summaries[2].equals(mContext.getString(R.string.guide_ap_no_internet_nonswitchable_summary3))) {
                    mSummaryView2.setVisibility(View.VISIBLE);
                    mSummaryView3.setVisibility(View.VISIBLE);
                    mSummaryView4.setVisibility(View.VISIBLE);
                    mSummaryView5.setVisibility(View.VISIBLE);
                    mSummaryView6.setVisibility(View.VISIBLE);

                    mSummaryView1.setText(summaries[0]);
                    mSummaryView2.setText(summaries[1]);
                    mSummaryView3.setText(summaries[2]);
                    mSummaryView4.setText(summaries[3]);
                    mSummaryView5.setText(summaries[4]);
                    mSummaryView6.setText(summaries[5]);
                }
            }

            mLinkButton = mView.findViewById(R.id.guide_ap_button);
            // The click listener is set even when the button is hidden. INVISIBLE keeps the
            // button's space in the layout, unlike the carrier button's GONE.
            mLinkButton.setOnClickListener(this);

            if (mVisibleLink) {
                mLinkButton.setVisibility(View.VISIBLE);

                int navigatorHeight = Utils.getNavigationBarHeight(mContext);
                Utils.setBottomMargin(mContext, mLinkButton, navigatorHeight);
            } else {
                mLinkButton.setVisibility(View.INVISIBLE);
            }

            mCarrierNetworkButton = mView.findViewById(R.id.guide_ap_carrier_button);
            mCarrierNetworkButton.setOnClickListener(this);

            // Shown only for a real subscription id whose offload is currently enabled. The -1
            // test comes first, so no query is made without an id.
            if (mSubscriptionId != -1
                    && mWifiManagerWrap.wifiManager.isCarrierNetworkOffloadEnabled(mSubscriptionId, false)) {
                mCarrierNetworkButton.setVisibility(View.VISIBLE);
            } else {
                mCarrierNetworkButton.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void notifyPausedStateChanged(boolean isPaused, float progress) {
        // setOnPauseStateChangedListener must be called before the image reports a change;
        // listener is used here without a null check.
        listener.onPausedStateChanged(isPaused, progress);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.guide_ap_button:
                mListener.onClickCommonGuide();
                break;
            case R.id.guide_ap_carrier_button:
                // setCarrierNetworkOffloadEnabled is called through reflection on the SemWifiManager
                try {
                    // The arguments are the subscription id and two false flags. A failure to look
                    // up or invoke the method is only printed.
                    Method method = mSemWifiManagerWrap.wifiManager.getClass().getMethod(
                            "setCarrierNetworkOffloadEnabled", int.class, boolean.class, boolean.class);
                    SemWifiManager semWifiManager = mSemWifiManagerWrap.wifiManager;
                    method.invoke(semWifiManager, mSubscriptionId, Boolean.FALSE, Boolean.FALSE);
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }

                // Re-reads the state instead of assuming the call worked, so the button stays
                // visible while offload is still on.
                if (! mWifiManagerWrap.wifiManager.isCarrierNetworkOffloadEnabled(mSubscriptionId, false)) {
                    mCarrierNetworkButton.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void setClickableText(TextView summaryView, String summary, ClickableStyle clickableStyle) {
        // Without a style, or without a pattern, the summary is set as plain text.
        if (clickableStyle == null || clickableStyle.getPattern() == null) {
            summaryView.setText(summary);
            return;
        }

        summaryView.setText(clickableStyle.getSpannableString(mContext, summary));
    }

    public void setCarrierSubscriptionId(int subId) {
        mSubscriptionId = subId;
    }


    public void setGuideApData(GuideApData apData) {
        mGuideApData = apData;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setOnPauseStateChangedListener(OnPauseStateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Makes the same comparison as the sensor listener, for callers that learn of a configuration
     * change directly; it redraws once per actual change.
     */
    public void setOrientation(int orientation) {
        if (mPrevOrientation != orientation) {
            setView();
            mPrevOrientation = orientation;
        }
    }

    /**
     * Must be set before a fill that has data, since setView reads its fields directly.
     */
    public void setViewModel(AnimationViewModel viewModel) {
        mViewModel = viewModel;
    }

    /**
     * Read only inside setView, so a change after binding needs another fill to show.
     */
    public void setVisibleCommonGuideLink(boolean visible) {
        mVisibleLink = visible;
    }

    /**
     * Notified when the common-guide link button is tapped.
     */
    public interface Listener {
        void onClickCommonGuide();
    }

    public interface OnPauseStateChangedListener {
        void onPausedStateChanged(boolean isPaused, float progress);
    }

}
