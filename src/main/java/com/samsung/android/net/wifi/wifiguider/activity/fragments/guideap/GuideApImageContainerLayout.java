/*
 * LinearLayout that frames its children with a colored bar on the left and right edges and then
 * rounds its corners. dispatchDraw draws the children first, then both bars over them, then lets
 * RoundedCorner paint the corners over the current clip bounds. Only the two-argument constructor,
 * the one used by XML inflation, creates the RoundedCorner and sets the bar paint.
 */
package com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ui.RoundedCorner;
import com.samsung.android.net.wifi.wifiguider.R;

public class GuideApImageContainerLayout extends LinearLayout {
	private Paint mStrokePaint = new Paint();
	private int mStrokeColor;
	private int mStrokeWidth;
	RoundedCorner mSeslRoundedCorner;

	public GuideApImageContainerLayout(Context context) {
		super(context);
	}

	public GuideApImageContainerLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		RoundedCorner roundedCorner = new RoundedCorner(context, 0);
		mSeslRoundedCorner = roundedCorner;
		roundedCorner.setRoundedCorners(15);
		Resources resources = context.getResources();
		mStrokeColor = resources.getColor(R.color.guide_image_side_bar_color);
		mStrokeWidth = resources.getDimensionPixelSize(R.dimen.guide_image_side_bar_width);
		mStrokePaint.setColor(mStrokeColor);
		mStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	public GuideApImageContainerLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
	}

	public GuideApImageContainerLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
		super(context, attributeSet, defStyleAttr, defStyleRes);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		Rect rect = new Rect();
		// The clip bounds are used rather than the view size, so the bars follow the region being
		// redrawn.
		canvas.getClipBounds(rect);
		float top = rect.top;
		int bottom = rect.bottom;
		// Bars mStrokeWidth wide, running the clip height. For example, a clip right of 1080 with
		// height 3 puts the right bar at 1077 to 1080.
		canvas.drawRect(0.0F, top, mStrokeWidth, bottom, mStrokePaint);
		int right = rect.right;
		canvas.drawRect(right - mStrokeWidth, top, right, bottom, mStrokePaint);
		RoundedCorner roundedCorner = mSeslRoundedCorner;
		// The corner bounds are refreshed from the clip on every draw, before the corners are
		// painted.
		canvas.getClipBounds(roundedCorner.mRoundedCornerBounds);
		roundedCorner.drawRoundedCorner(canvas);
	}
}
