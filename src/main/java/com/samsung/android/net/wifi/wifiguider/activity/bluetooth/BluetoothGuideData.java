/*
 * Holds the content of one guide screen: an animation file name, title, description, a wearable
 * flag and several optional intents. BluetoothGuideDataSetter fills it, and which fields are set
 * depends on the guide type. Every member is a plain getter or setter except
 * getMoreTipsDescription, which builds a new bold, colored ClickableStyle from the stored text on
 * each call.
 */
package com.samsung.android.net.wifi.wifiguider.activity.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.samsung.android.net.wifi.wifiguider.R;
import com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap.ClickableStyle;

public class BluetoothGuideData {
    private String mDescription;
    private Drawable mDrawable;
    private String mJsonImage;
    private String mTitle;
    private ClickableStyle mClickableStyle;
    private Intent mIntent;
    private String mMoreTipsDescription;
    /**
     * Used only to resolve the color in getMoreTipsDescription.
     */
    private Context mContext;
    /**
     * BluetoothGuideDataSetter sets it true only for the watch and ring guides.
     */
    private boolean mIsWearableGuide;
    /**
     * setWearableIntent fills at most one of this and mNewGWearableIntent, and neither when the
     * watch manager package is not installed.
     */
    private Intent mGWearableIntent;
    private Intent mNewGWearableIntent;
    /**
     * Stays false for the buds, music share, watch and ring guides, whose descriptions therefore
     * get no VOC sentence.
     */
    private boolean mHasVocLink = false;
    private Intent mVocIntent;

    /**
     * Holds the advanced settings intent for the music share guide and also the Bluetooth settings
     * intent for the buds guide.
     */
    private Intent mMusicShareIntent;

    public BluetoothGuideData(Context context) {
        mContext = context;
    }

    public ClickableStyle getClickableStyle() {
        return mClickableStyle;
    }

    public void setClickableStyle(ClickableStyle clickableStyle) {
        mClickableStyle = clickableStyle;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    public Intent getIntent() {
        return mIntent;
    }

    public void setIntent(Intent intent) {
        mIntent = intent;
    }

    public String getJsonImage() {
        return mJsonImage;
    }

    public void setJsonImage(String jsonImage) {
        mJsonImage = jsonImage;
    }

    public ClickableStyle getMoreTipsDescription() {
        // Resolved on every call; when setMoreTipsDescription was never called, the returned style
        // carries null text.
        int color = mContext.getColor(R.color.blue_500);
        return new ClickableStyle(mMoreTipsDescription, color, Typeface.BOLD, null);
    }

    public void setMoreTipsDescription(String moreTipsDescription) {
        mMoreTipsDescription = moreTipsDescription;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setIsWearableGuide(boolean isWearableGuide) {
        mIsWearableGuide = isWearableGuide;
    }

    public boolean isWearableGuide() {
        return mIsWearableGuide;
    }

    public Intent getGWearableIntent() {
        return mGWearableIntent;
    }

    public Intent getMusicShareIntent() {
        return mMusicShareIntent;
    }

    public void setMusicShareIntent(Intent intent) {
        mMusicShareIntent = intent;
    }

    public void setGWearableIntent(Intent intent) {
        mGWearableIntent = intent;
    }

    public Intent getNewGWearableIntent() {
        return mNewGWearableIntent;
    }

    public void setNewGWearableIntent(Intent intent) {
        mNewGWearableIntent = intent;
    }

    public boolean isHasVocLink() {
        return mHasVocLink;
    }

    public void setHasVocLink(boolean hasVocLink) {
        mHasVocLink = hasVocLink;
    }

    public Intent getVocIntent() {
        return mVocIntent;
    }

    public void setVocIntent(Intent vocIntent) {
        mVocIntent = vocIntent;
    }
}
