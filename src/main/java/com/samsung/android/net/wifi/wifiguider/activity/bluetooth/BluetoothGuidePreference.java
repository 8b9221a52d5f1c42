/*
 * Shows one Bluetooth guide card as a preference row whose bound item view holds both a portrait
 * and a landscape subtree. setView hides one subtree and fills the other with the guide's image,
 * title, summary and action button. The caller supplies the guide data, the listener and the
 * button visibility. onParentResume records whether the screen is in landscape split mode, which
 * forces the portrait subtree. onBindViewHolder stores the item view and draws it, while the
 * orientation listener and setOrientation redraw only when the orientation differs from
 * mPrevOrientation. The summary link starts intents and the button calls the listener, and both
 * log an event.
 */
package com.samsung.android.net.wifi.wifiguider.activity.bluetooth;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.bigdata.BigDataLogger;

import com.samsung.android.net.wifi.wifiguider.R;
import com.samsung.android.net.wifi.wifiguider.activity.TipsLottieAnimationView;
import com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap.ClickableStyle;
import com.samsung.android.net.wifi.wifiguider.activity.utils.Utils;

/**
 * Guide row that switches between its portrait and landscape layouts. It redraws when the
 * configuration orientation changes, or on setOrientation(). Guide data and listener must be set by
 * the caller before the row is bound or clicked.
 */
public class BluetoothGuidePreference extends Preference implements View.OnClickListener {
    /**
     * Null makes setView draw nothing, so a row bound before setGuideData keeps its layout as
     * inflated.
     */
    private BluetoothGuideData mBluetoothGuideData;
    protected Listener mListener;
    /**
     * Item view from the latest bind. Before the first bind it is null, and setView's lookups then
     * throw a NullPointerException that setView catches and prints.
     */
    private View mView;

    private Context mContext;
    protected LinearLayout mLayoutVertical;
    protected LinearLayout mLayoutLand;
    protected OrientationEventListener mOrientEventListener;
    /**
     * Read on each draw: true shows the button, while false makes it INVISIBLE so that it still
     * takes up its space.
     */
    protected boolean mVisibleLink;

    private TextView mSummaryView;
    private TextView mTitleView;
    private TipsLottieAnimationView mImageView;
    private Button mLinkButton;
    /**
     * Last orientation drawn or seen. Before any callback runs, init replaces the -1 with the
     * current configuration orientation.
     */
    protected int mPrevOrientation = -1;
    /**
     * Set only by onParentResume. While it is true, every draw from a bind or from the orientation
     * listener uses the portrait subtree.
     */
    private boolean mIsLandscapeSplitMode;

    public BluetoothGuidePreference(Context context) {
        super(context);
        init(context);
    }

    public BluetoothGuidePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BluetoothGuidePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public BluetoothGuidePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * True when any of four sources can serve the summary link: the VOC flag, either wearable
     * intent, or the music share intent.
     */
    private boolean hasLink() {
        return mBluetoothGuideData.isHasVocLink()
                || mBluetoothGuideData.getGWearableIntent() != null
                || mBluetoothGuideData.getNewGWearableIntent() != null
                || mBluetoothGuideData.getMusicShareIntent() != null;
    }

    private void setClickableText(TextView view, String string, ClickableStyle clickableStyle) {
        // A style with a pattern formats the whole text itself. Only without such a style are the
        // %1$s and %2$s placeholders handled here.
        if (clickableStyle == null || clickableStyle.getPattern() == null) {
            if (hasLink()) {
                // Mark the link bounds so they can be found after the placeholders are removed
                string = string.replace("%1$s", "11").replace("%2$s", "99");

                int fromIdx = TextUtils.indexOf(string, "11");
                int toIdx = TextUtils.indexOf(string, "99");

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Precedence is VOC, then music share, then the older wearable intent, and
                        // last a broadcast of the new wearable intent that only receivers holding
                        // the host manager permission get. VOC logs 1609, both wearable paths log
                        // 1610, and music share logs nothing. A missing activity is only printed.
                        try {
                            if (mBluetoothGuideData.isHasVocLink()) {
                                mContext.startActivity(mBluetoothGuideData.getVocIntent());
                                BigDataLogger.getInstance().logEvent("BT_161", "1609");
                                return;
                            } else if (mBluetoothGuideData.getMusicShareIntent() != null) {
                                mContext.startActivity(mBluetoothGuideData.getMusicShareIntent());
                                return;
                            } else if (mBluetoothGuideData.getGWearableIntent() != null) {
                                mContext.startActivity(mBluetoothGuideData.getGWearableIntent());
                            } else {
                                mContext.sendBroadcast(mBluetoothGuideData.getNewGWearableIntent(), "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
                            }
                            BigDataLogger.getInstance().logEvent("BT_161", "1610");
                        } catch (ActivityNotFoundException err) {
                            err.printStackTrace();
                        }
                    }
                };
                // The span runs from the earlier marker to just past the later one. For example,
                // "Tap %1$sHelp%2$s now" becomes "Tap 11Help99 now", so fromIdx 4 and toIdx 10
                // give start 4 and end 12. If 99 came first, start would be toIdx and end would be
                // fromIdx + 2.
                int start = -1;
                int end = -1;
                if (fromIdx != -1 && toIdx != -1) {
                    start = toIdx;
                    end = fromIdx + 2;
                    if (fromIdx <= start) {
                        start = fromIdx;
                        end = toIdx + 2;
                    }
                }
                // Without both markers the method returns before any setText, so the view keeps
                // its previous text.
                if (start == -1 || end == -1) {
                    return;
                }

                String clickableText = string.replaceAll("11", "").replaceAll("99", "");
                // Both two-character markers lie before the end bound, so removing them shifts it
                // by 4. In the example, end 12 becomes 8 and the span covers "Help" in "Tap Help
                // now".
                end -= 4;
                // An end past the stripped text drops the link and shows plain text instead.
                if (end > clickableText.length()) {
                    view.setText(clickableText);
                    return;
                }

                SpannableStringBuilder ssb = new SpannableStringBuilder(clickableText);
                ssb.setSpan(clickableSpan, start, end, 0);
                ssb.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.settingsTextColorBlue)), start, end, 0);
                // LinkMovementMethod lets the span's onClick receive taps on the text.
                view.setMovementMethod(LinkMovementMethod.getInstance());
                view.setText(ssb);
            } else {
                // With no link, wearable guides drop the placeholders, while any other guide shows
                // the text as given, placeholders included.
                if (mBluetoothGuideData.isWearableGuide()) {
                    string = string.replace("%1$s", "").replace("%2$s", "");
                }
                view.setText(string);
            }
            return;
        }
        view.setText(clickableStyle.getSpannableString(mContext, string));
    }

    /**
     * orientation is a Configuration.orientation: 1 is portrait and 2 is landscape. Any other
     * value changes nothing. A null mView (not yet bound) or a null view or title only prints the
     * NullPointerException.
     */
    private void setView(int orientation) {
        if (mBluetoothGuideData == null) {
            return;
        }

        try {
            // These views are looked up again on each draw because mView changes with each bind.
            mLayoutVertical = mView.findViewById(R.id.layout_vertical);
            mLayoutLand = mView.findViewById(R.id.layout_land);

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mLayoutLand.setVisibility(View.GONE);
                mLayoutVertical.setVisibility(View.VISIBLE);

                mImageView = mView.findViewById(R.id.image_vertical);
                // An animation asset takes priority over the drawable and plays in a loop.
                if (mBluetoothGuideData.getJsonImage() != null) {
                    mImageView.setAnimation(mBluetoothGuideData.getJsonImage());
                    mImageView.loop(true);
                    mImageView.playAnimation();
                } else {
                    mImageView.setImageDrawable(mBluetoothGuideData.getDrawable());
                }
                mTitleView = mView.findViewById(R.id.title_vertical);
                // A null title throws here; the catch below prints it, and the rest of the draw is
                // skipped.
                if (mBluetoothGuideData.getTitle().isEmpty()) {
                    mTitleView.setVisibility(View.GONE);
                } else {
                    mTitleView.setText(mBluetoothGuideData.getTitle());
                }
                mSummaryView = mView.findViewById(R.id.summary_vertical);
                setClickableText(mSummaryView, mBluetoothGuideData.getDescription(), mBluetoothGuideData.getClickableStyle());

                mLinkButton = mView.findViewById(R.id.add_a_device_button);
                // The button's click comes back to onClick in this class, which passes it on to
                // mListener.
                mLinkButton.setOnClickListener(this);
                if (mVisibleLink) {
                    mLinkButton.setVisibility(View.VISIBLE);
                } else {
                    mLinkButton.setVisibility(View.INVISIBLE);
                }

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape mirrors the portrait branch using the _land view ids, including
                // add_a_device_button_land.
                mLayoutVertical.setVisibility(View.GONE);
                mLayoutLand.setVisibility(View.VISIBLE);

                mImageView = mView.findViewById(R.id.image_land);
                if (mBluetoothGuideData.getJsonImage() != null) {
                    mImageView.setAnimation(mBluetoothGuideData.getJsonImage());
                    mImageView.loop(true);
                    mImageView.playAnimation();
                } else {
                    mImageView.setImageDrawable(mBluetoothGuideData.getDrawable());
                }

                mTitleView = mView.findViewById(R.id.title_land);
                if (mBluetoothGuideData.getTitle().isEmpty()) {
                    mTitleView.setVisibility(View.GONE);
                } else {
                    mTitleView.setText(mBluetoothGuideData.getTitle());
                }
                mSummaryView = mView.findViewById(R.id.summary_land);
                setClickableText(mSummaryView, mBluetoothGuideData.getDescription(), mBluetoothGuideData.getClickableStyle());

                mLinkButton = mView.findViewById(R.id.add_a_device_button_land);
                mLinkButton.setOnClickListener(this);
                if (mVisibleLink) {
                    mLinkButton.setVisibility(View.VISIBLE);
                } else {
                    mLinkButton.setVisibility(View.INVISIBLE);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void init(Context context) {
        mContext = context;

        // Seeding with the current orientation keeps the first sensor callback from redrawing an
        // unchanged layout.
        mPrevOrientation = getContext().getResources().getConfiguration().orientation;

        // The reported angle is ignored; only the configuration orientation is compared.
        mOrientEventListener = new OrientationEventListener(mContext, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Sensor callbacks arrive often, and the comparison below makes most of them do
                // nothing.
                int current = getContext().getResources().getConfiguration().orientation;
                if (mIsLandscapeSplitMode)
                    current = Configuration.ORIENTATION_PORTRAIT;
                if (mPrevOrientation != current) {
                    setView(current);
                    mPrevOrientation = current;
                }
            }
        };
        // Listening starts at construction, before the row is attached; onAttached enables it
        // again.
        mOrientEventListener.enable();
    }

    /**
     * The orientation listener stops when the screen's view goes away, releasing the sensor and
     * this row, and runs again when the row is attached anew.
     */
    @Override
    public void onAttached() {
        super.onAttached();
        mOrientEventListener.enable();
    }

    @Override
    public void onDetached() {
        super.onDetached();
        mOrientEventListener.disable();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        mView = holder.itemView;

        // This does not update mPrevOrientation, so the next orientation callback compares against
        // the last value it stored itself.
        if (mIsLandscapeSplitMode) {
            setView(Configuration.ORIENTATION_PORTRAIT);
        } else {
            setView(getContext().getResources().getConfiguration().orientation);
        }
        // Calls the holder's method of that name through Utils.callVendorMethod, passing false to
        // turn its recoil effect off.
        Utils.callVendorMethod(holder, "seslSetViewHolderRecoilEffectEnabled", new Class<?>[] {boolean.class}, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Both buttons reach mListener, which must be set before any tap, and then log 1612.
        if (id == R.id.add_a_device_button || id == R.id.add_a_device_button_land) {
            mListener.onClickSpecificGuide();

            BigDataLogger.getInstance().logEvent("BT_161", "1612");
        }
    }

    public void onParentResume() {
        // True only in split mode while the screen is landscape. The value is read on the next
        // bind or orientation callback.
        mIsLandscapeSplitMode = Utils.isSplitMode(mContext) && Utils.isLandscape(mContext);
    }

    public void setGuideData(BluetoothGuideData guideData) {
        mBluetoothGuideData = guideData;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Shares mPrevOrientation with the orientation listener, so the same orientation from either source
     * is drawn only once.
     */
    public void setOrientation(int orientation) {
        if (mPrevOrientation != orientation) {
            // Unlike the sensor path, this path does not apply the split-mode flag, so the given
            // orientation is drawn as it is.
            setView(orientation);
            mPrevOrientation = orientation;
        }
    }

    /**
     * Takes effect on the next draw; buttons already shown keep their current visibility.
     */
    public void setVisibleCommonGuideLink(boolean visibility) {
        mVisibleLink = visibility;
    }

    /**
     * Told when the action button in either layout is tapped.
     */
    public interface Listener {
        void onClickSpecificGuide();
    }
}
