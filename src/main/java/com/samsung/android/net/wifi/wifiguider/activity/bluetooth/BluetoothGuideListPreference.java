/*
 * Renders the Bluetooth guide list inside one preference row: a disclaimer that may carry a
 * tappable contact span, and a RecyclerView of guide titles. Each bind stores the row view, and
 * setView then rebuilds the title list that the adapter shares and attaches a new adapter. A
 * tapped row's title is compared with the string resources to pick a BluetoothGuideType and an
 * analytics code. The event is logged, and a BluetoothGuideFragmentFromList is passed to the
 * Listener, which the owning fragment must set before any tap.
 */
package com.samsung.android.net.wifi.wifiguider.activity.bluetooth;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bigdata.BigDataLogger;

import com.samsung.android.net.wifi.wifiguider.R;
import com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap.CustomItemDecoration;
import com.samsung.android.net.wifi.wifiguider.activity.utils.Utils;

import java.util.ArrayList;

public class BluetoothGuideListPreference extends Preference
        implements BluetoothGuideListAdapter.ItemClickListener {
    private static final String TAG = "WifiGuider.BluetoothGuideListPreference";
    private RecyclerView mRecyclerView;
    private BluetoothGuideListAdapter adapter;
    /**
     * The adapter is given this same list object, so an adapter position indexes this list
     * directly in onItemClick.
     */
    ArrayList<String> mCommonTitleList = new ArrayList<>();
    private Context mContext;
    /**
     * Holds the row view from the latest bind; setView searches it, so it must be assigned before
     * setView runs.
     */
    private View mView;
    private Listener mListener;

    public interface Listener {
        void onClickSpecificGuide(final Fragment fragment);
    }

    public BluetoothGuideListPreference(Context context) {
        super(context);
        mContext = context;
    }

    public BluetoothGuideListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public BluetoothGuideListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public BluetoothGuideListPreference(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    private void setClickableText(TextView textview, String string) {
        // Each placeholder becomes a two-character marker, 11 for the first and 99 for the second,
        // so the span can be located by index after substitution.
        String str = string.replace("%1$s", "11")
                .replace("%2$s", "99");
        final int indexStartVoc = TextUtils.indexOf(str, "11");
        final int indexEndVoc = TextUtils.indexOf(str, "99");
        final int DELIMETERLENGTH = 4;

        ClickableSpan vocClickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/contactUs"));
                    intent.putExtra("packageName", "com.android.bluetooth");
                    intent.putExtra("appId", "YOUR_APP_ID");
                    intent.putExtra("appName", "Bluetooth");
                    intent.putExtra("faqUrl", "voc://view/categories");
                    getContext().startActivity(intent);
                    // The event is logged only after startActivity returns; if no activity handles
                    // the intent, the exception is printed and nothing is logged.
                    BigDataLogger.getInstance().logEvent("BT_161", "1609");
                } catch (final ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        };

        // If either marker is missing, the method returns before setText and leaves the text view
        // unchanged.
        if (indexStartVoc == -1 || indexEndVoc == -1) {
            return;
        }

        int spanStart, spanEnd;
        // The earlier marker starts the span, and the later marker plus DELIMETERLENGTH/2 (one
        // marker's two characters) gives a raw end, in whichever order the placeholders appear.
        if (indexStartVoc <= indexEndVoc) {
            spanEnd = indexEndVoc + DELIMETERLENGTH/2;
            spanStart = indexStartVoc;
        } else {
            spanEnd = indexStartVoc + DELIMETERLENGTH/2;
            spanStart = indexEndVoc;
        }
        String vocStr = str.replaceAll("11", "");
        vocStr = vocStr.replaceAll("99", "");
        // Subtracting both markers' four characters shifts the end back by the removed first
        // marker. For "Contact %1$sus%2$s now", the markers sit at 8 and 12, the raw end is 14,
        // the stripped text is "Contact us now" and the end becomes 10, so the span covers "us"
        // from 8 to 10.
        spanEnd -= DELIMETERLENGTH;
        // If the end falls past the stripped text, plain text is shown with no link.
        if (spanEnd > vocStr.length()) {
            textview.setText(vocStr);
            return;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(vocStr);
        spannable.setSpan(vocClickableSpan, spanStart, spanEnd, 0);
        spannable.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.settingsTextColorBlue)),
                spanStart, spanEnd, 0);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
        textview.setText(spannable);
        return;

    }

    private void setView() {
        mRecyclerView = mView.findViewById(R.id.guide_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The list is cleared first because every bind calls setView again, which would otherwise
        // append the titles a second time.
        mCommonTitleList.clear();
        // Watch and ring rows appear only on non-tablets, and music share only when Utils reports
        // cast support, so the list has six to nine rows and a given position does not always mean
        // the same guide.
        if ( !Utils.isTablet() ) {
            mCommonTitleList.add(mContext.getString(R.string.watch_title));
            mCommonTitleList.add(mContext.getString(R.string.ring_title));
        }
        mCommonTitleList.add(mContext.getString(R.string.buds_title));
        mCommonTitleList.add(mContext.getString(R.string.wifi_scanning_title));
        mCommonTitleList.add(mContext.getString(R.string.pairing_failure_title));
        mCommonTitleList.add(mContext.getString(R.string.connection_failure_title));
        mCommonTitleList.add(mContext.getString(R.string.hogp_title));
        mCommonTitleList.add(mContext.getString(R.string.le_title));
        if (Utils.isBluetoothCastSupported()) {
            mCommonTitleList.add(mContext.getString(R.string.music_share_title));
        }
        // A new adapter, with this preference registered for clicks, replaces the previous one on
        // each bind.
        adapter = new BluetoothGuideListAdapter(mContext, mCommonTitleList);

        adapter.setClickListener(this);
        mRecyclerView.setAdapter(adapter);

        // divider in recyclerview, added once since the same RecyclerView is bound again
        if (mRecyclerView.getItemDecorationCount() == 0) {
            Drawable divider = mContext.getDrawable(R.drawable.drawable_guide_ap_divider);
            mRecyclerView.addItemDecoration(new CustomItemDecoration(divider));
        }

        // corner round
        Utils.callVendorMethod(mRecyclerView, "semSetRoundedCorners", new Class<?>[] {int.class}, 15);
        Utils.callVendorMethod(mRecyclerView, "semSetRoundedCornerColor", new Class<?>[] {int.class, int.class}, 15,
                mContext.getResources().getColor(R.color.guide_ap_background_color));
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // This is stored before setView runs, because setView reads mView.
        mView = holder.itemView;

        final TextView disclaimerTV = (TextView) holder.findViewById(R.id.disclaimer_text);
        // When BluetoothUtils.isSupportVOC returns false, the disclaimer is hidden instead of
        // filled.
        if (BluetoothUtils.isSupportVOC(mContext)) {
            setClickableText(disclaimerTV, getContext().getResources().getString(
                    R.string.bluetooth_guide_disclaimer));
        } else {
            disclaimerTV.setVisibility(View.GONE);
        }

        setView();
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.d(TAG, "onItemClick");
        // A row tapped while the adapter is being replaced has no position.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        BluetoothGuideFragmentFromList guideFragment;
        // Matching by localized title rather than by position keeps the mapping correct whichever
        // optional rows are present.
        final String selectedTitle = mCommonTitleList.get(position);
        BluetoothGuideType bt_guide_type;
        String bt_guide_big_data_code;
        if (selectedTitle.equals(mContext.getString(R.string.watch_title))) {
            bt_guide_type = BluetoothGuideType.CONNECTION_FAILURE_WATCH;
            bt_guide_big_data_code = "1603";
        } else if (selectedTitle.equals(mContext.getString(R.string.wifi_scanning_title))) {
            bt_guide_type = BluetoothGuideType.SCANNING_FAILURE;
            bt_guide_big_data_code = "1604";
        } else if (selectedTitle.equals(mContext.getString(R.string.pairing_failure_title))) {
            bt_guide_type = BluetoothGuideType.PARING_FAILURE;
            bt_guide_big_data_code = "1605";
        } else if (selectedTitle.equals(mContext.getString(R.string.connection_failure_title))) {
            bt_guide_type = BluetoothGuideType.CONNECTION_FAILURE;
            bt_guide_big_data_code = "1606";
        } else if (selectedTitle.equals(mContext.getString(R.string.hogp_title))) {
            bt_guide_type = BluetoothGuideType.CONNECTION_FAILURE_HOGP;
            bt_guide_big_data_code = "1608";
        } else if (selectedTitle.equals(mContext.getString(R.string.le_title))) {
            bt_guide_type = BluetoothGuideType.CONNECTION_FAILURE_LE;
            bt_guide_big_data_code = "1607";
        } else if (selectedTitle.equals(mContext.getString(R.string.music_share_title))) {
            bt_guide_type = BluetoothGuideType.CONNECTION_FAILURE_MUSIC_SHARE;
            bt_guide_big_data_code = "1613";
        } else if (selectedTitle.equals(mContext.getString(R.string.buds_title))) {
            bt_guide_type = BluetoothGuideType.CONNECTION_FAILURE_BUDS;
            bt_guide_big_data_code = "1614";
        } else if (selectedTitle.equals(mContext.getString(R.string.ring_title))) {
            bt_guide_type = BluetoothGuideType.CONNECTION_FAILURE_RING;
            bt_guide_big_data_code = "1615";
        } else {
            bt_guide_type = BluetoothGuideType.PARING_FAILURE;
            bt_guide_big_data_code = "1605";
        }
        // Each tap with a valid position logs one BT_161 event carrying the chosen code.
        BigDataLogger.getInstance().logEvent("BT_161", bt_guide_big_data_code);
        guideFragment = BluetoothGuideFragmentFromList.getInstance(bt_guide_type);
        // mListener is used without a null check, so setListener must run before the first tap;
        // BluetoothGuideListFragment calls it in onCreatePreferences.
        mListener.onClickSpecificGuide(guideFragment);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
