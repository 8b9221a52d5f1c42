/*
 * Holds a text pattern, a color, a typeface style and an optional Intent, and turns a text into a
 * SpannableString that highlights the pattern with that color and style. The Intent is only stored
 * and handed back by its getter; nothing in this class starts it.
 */
package com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class ClickableStyle {
    private int mColor;
    private Intent mIntent;
    private String mPattern;
    private int mStyle;

    public ClickableStyle(String pattern, int color, int style, Intent intent) {
        mPattern = pattern;
        mColor = color;
        mStyle = style;
        mIntent = intent;
    }

    public int getColor() {
        return mColor;
    }

    public Intent getIntent() {
        return mIntent;
    }

    public String getPattern() {
        return mPattern;
    }

    /**
     * Only the first occurrence of the pattern is colored and given the style, and a text without
     * it comes back unstyled. A null pattern makes indexOf throw.
     */
    public SpannableString getSpannableString(Context context, String text) {
        int start = text.indexOf(mPattern);
        if (start < 0) {
            return new SpannableString(text);
        }
        // The end index is exclusive. For the text "Open Settings" and the pattern "Settings",
        // start is 5 and end is 13.
        int end = start + mPattern.length();
        SpannableString spannableString = new SpannableString(text);
        // Both spans use SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge of the
        // match does not take the style.
        spannableString.setSpan(new StyleSpan(mStyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public int getStyle() {
        return mStyle;
    }
}
