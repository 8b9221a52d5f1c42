/*
 * Wraps guide images in a LinearLayout whose dispatchDraw paints side bars and rounded corners
 * after the children, so both appear on top of them. The colour and width are read from resources
 * once, when the view is built. The same Paint and RoundedCorner objects are reused on every draw.
 */
package com.samsung.android.net.wifi.wifiguider.activity.bluetooth;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ui.RoundedCorner;

import com.samsung.android.net.wifi.wifiguider.R;

/**
 * Linear layout that draws a vertical bar mStrokeWidth pixels wide at each side edge, then
 * rounded corners, over its children.
 */
public class BluetoothGuideImageContainerLayout extends LinearLayout {
    private Paint mStrokePaint;
    RoundedCorner mSeslRoundedCorner;
    private int mStrokeWidth;
    private int mStrokeColor;

    public BluetoothGuideImageContainerLayout(final Context context) {
        this(context, null);
    }

    public BluetoothGuideImageContainerLayout(final Context context,
                                              final AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public BluetoothGuideImageContainerLayout(final Context context,
                                              final AttributeSet attrs,
                                              final int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BluetoothGuideImageContainerLayout(final Context context,
                                              final AttributeSet attrs,
                                              final int defStyleAttr,
                                              final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mStrokePaint = new Paint();
        // Every other constructor ends here, so each one sets the corner object, stroke colour
        // and stroke width.
        mSeslRoundedCorner = new RoundedCorner(context, 0);
        mSeslRoundedCorner.setRoundedCorners(15);
        final Resources resources = context.getResources();
        mStrokeColor = resources.getColor(R.color.guide_image_side_bar_color);
        mStrokeWidth = resources.getDimensionPixelSize(R.dimen.guide_image_side_bar_width);
        mStrokePaint.setColor(mStrokeColor);
        mStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        // Children are drawn first, and everything after this line is painted over them.
        super.dispatchDraw(canvas);
        Rect area = new Rect();
        canvas.getClipBounds(area);
        // The left bar starts at x 0, not at area.left, while the right bar ends at the clip's
        // right edge; with a clip right of 1080 and a width of 4, the right bar covers x 1076 to
        // 1080.
        canvas.drawRect(0, area.top, mStrokeWidth, area.bottom, mStrokePaint);
        canvas.drawRect(area.right - mStrokeWidth, area.top, area.right, area.bottom,
                mStrokePaint);

        RoundedCorner roundedCorner = mSeslRoundedCorner;
        // rect is the corner object's own bounds field, so getClipBounds writes the current clip
        // straight into it before drawRoundedCorner uses it.
        Rect rect = roundedCorner.mRoundedCornerBounds;
        canvas.getClipBounds(rect);
        roundedCorner.drawRoundedCorner(canvas);
    }
}
