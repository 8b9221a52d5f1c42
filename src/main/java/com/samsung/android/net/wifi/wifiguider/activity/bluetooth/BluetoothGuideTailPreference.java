/*
 * Footer preference row whose title shows the bt_use_voc string with one linked part. On bind, the
 * %1$s and %2$s placeholders become markers that fix the link's bounds and are then stripped. The
 * part between them turns blue and clickable, and a tap opens the VOC contact page with Bluetooth
 * app extras and logs an event.
 */
package com.samsung.android.net.wifi.wifiguider.activity.bluetooth;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.bigdata.BigDataLogger;

import com.samsung.android.net.wifi.wifiguider.R;

public class BluetoothGuideTailPreference extends Preference {
    /**
     * These values match the constants in BluetoothUtils, but the click handler below builds its
     * intent from the copies here.
     */
    public static final String INTENT_VOC_URL  = "voc://view/contactUs";
    public static final String INTENT_EXTRA_VOC_PACKAGE  = "com.android.bluetooth";
    public static final String INTENT_EXTRA_VOC_APP_ID   = "YOUR_VOC_APP_ID";
    public static final String INTENT_EXTRA_VOC_APP_NAME = "Bluetooth";
    public static final String INTENT_EXTRA_VOC_FAQURL = "voc://view/categories";

    public BluetoothGuideTailPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public BluetoothGuideTailPreference(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The widget area of the row uses the app_info_store layout.
        setWidgetLayoutResource(R.layout.app_info_store);
    }

    private void setClickableText(TextView view, String string) {
        // Mark the link bounds so they can be found after the placeholders are removed
        string = string.replace("%1$s", "11").replace("%2$s", "99");

        // For example, "Ask %1$sSupport%2$s" becomes "Ask 11Support99", giving fromIdx 4 and toIdx
        // 13.
        int fromIdx = TextUtils.indexOf(string, "11");
        int toIdx = TextUtils.indexOf(string, "99");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    // A new intent is built on each tap. If no activity handles it, the exception
                    // is printed and no event is logged.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(INTENT_VOC_URL));
                    intent.putExtra("packageName", INTENT_EXTRA_VOC_PACKAGE);
                    intent.putExtra("appId", INTENT_EXTRA_VOC_APP_ID);
                    intent.putExtra("appName", INTENT_EXTRA_VOC_APP_NAME);
                    intent.putExtra("faqUrl", INTENT_EXTRA_VOC_FAQURL);
                    getContext().startActivity(intent);
                    BigDataLogger.getInstance().logEvent("BT_161", "1609");
                } catch (ActivityNotFoundException err) {
                    err.printStackTrace();
                }
            }
        };
        // The span runs from the earlier marker to two past the later one, which gives 4 and 15 in
        // the example.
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
        // If either placeholder is missing, this method sets no text at all.
        if (start == -1 || end == -1) {
            return;
        }

        String clickableText = string.replaceAll("11", "").replaceAll("99", "");
        // Stripping both markers shifts the end by 4, so 15 becomes 11 and "Ask Support" links
        // "Support".
        end -= 4;
        if (end > clickableText.length()) {
            view.setText(clickableText);
            return;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(clickableText);
        ssb.setSpan(clickableSpan, start, end, 0);
        ssb.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.settingsTextColorBlue)), start, end, 0);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(ssb);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // On every bind, the row's title view is formatted from the bt_use_voc string.
        TextView view = (TextView) holder.findViewById(R.id.title);
        String string = getContext().getResources().getString(R.string.bt_use_voc);
        setClickableText(view, string);
    }

}
