/*
 * Holds the content of one guide page: title, description, drawable, JSON image string, Intent, a
 * clickable style and a more-tips text. Callers fill it through setters, and GuideApFragment hands
 * it to the guide preference. The Context from the constructor is used only to resolve the link
 * color when getMoreTipsDescription wraps the more-tips text in a bold ClickableStyle.
 */
package com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import com.samsung.android.net.wifi.wifiguider.R;

public class GuideApData {
	public static final int SEC_MOBILE_AP = 1;

	private Context mContext;
	private ClickableStyle mClickableStyle;
	private String mDescription;
	private Drawable mDrawable;
	private Intent mIntent;
	private String mJsonImage;
	private String mTitle;
	private String mMoreTipsDescription;

	public GuideApData(Context context) {
		mContext = context;
	}

	public ClickableStyle getClickableStyle() {
		return mClickableStyle;
	}

	public String getDescription() {
		return mDescription;
	}

	public Drawable getDrawable() {
		return mDrawable;
	}

	public Intent getIntent() {
		return mIntent;
	}

	public String getJsonImage() {
		return mJsonImage;
	}

	public ClickableStyle getMoreTipsDescription() {
		// Each call builds a new ClickableStyle with a null Intent, so the more-tips text is
		// styled as a link but carries nothing to launch.
		return new ClickableStyle(mMoreTipsDescription, mContext.getColor(R.color.button_text_and_link), Typeface.BOLD, null);
	}

	public String getTitle() {
		return mTitle;
	}

	public void setClickableStyle(ClickableStyle clickableStyle) {
		mClickableStyle = clickableStyle;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public void setDrawable(Drawable drawable) {
		mDrawable = drawable;
	}

	public void setIntent(Intent intent) {
		mIntent = intent;
	}

	public void setJsonImage(String jsonImage) {
		mJsonImage = jsonImage;
	}

	public void setMoreTipsDescription(String moreTipsDescription) {
		mMoreTipsDescription = moreTipsDescription;
	}

	public void setTitle(String title) {
		mTitle = title;
	}
}
