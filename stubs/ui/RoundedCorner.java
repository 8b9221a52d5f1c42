// Stands in for the phone maker's UI library's rounded-corner painter (not available outside its
// devices): it paints the chosen corners of a bounds rectangle round by filling the area outside
// a quarter circle with the theme's background colour, over what was drawn before.
package ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

public class RoundedCorner {
    public static final int TOP_LEFT = 1;
    public static final int TOP_RIGHT = 2;
    public static final int BOTTOM_LEFT = 4;
    public static final int BOTTOM_RIGHT = 8;
    private static final float RADIUS_DP = 26.0F;

    /** The area whose corners are painted; the caller sets it before each draw. */
    public final Rect mRoundedCornerBounds = new Rect();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private int mCorners;

    public RoundedCorner(Context context, int type) {
        mRadius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
        mPaint.setColor(a.getColor(0, Color.WHITE));
        a.recycle();
    }

    /** A mask of TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT and BOTTOM_RIGHT; 15 rounds all four. */
    public void setRoundedCorners(int corners) {
        mCorners = corners & 15;
    }

    public void drawRoundedCorner(Canvas canvas) {
        Rect b = mRoundedCornerBounds;
        float r = Math.min(mRadius, Math.min(b.width(), b.height()) / 2.0F);
        if (r <= 0) {
            return;
        }
        if ((mCorners & TOP_LEFT) != 0) {
            drawCorner(canvas, b.left, b.top, r, r);
        }
        if ((mCorners & TOP_RIGHT) != 0) {
            drawCorner(canvas, b.right, b.top, -r, r);
        }
        if ((mCorners & BOTTOM_LEFT) != 0) {
            drawCorner(canvas, b.left, b.bottom, r, -r);
        }
        if ((mCorners & BOTTOM_RIGHT) != 0) {
            drawCorner(canvas, b.right, b.bottom, -r, -r);
        }
    }

    /** Fills the square at corner (x, y) (dx, dy towards the inside) minus its quarter circle. */
    private void drawCorner(Canvas canvas, float x, float y, float dx, float dy) {
        float cx = x + dx;
        float cy = y + dy;
        float r = Math.abs(dx);
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(cx, y);
        // From the point on the corner's horizontal edge round to the point on its vertical edge.
        float startAngle = dy > 0 ? 270 : 90;
        float sweep = (dx > 0) == (dy > 0) ? -90 : 90;
        path.arcTo(cx - r, cy - r, cx + r, cy + r, startAngle, sweep, false);
        path.close();
        canvas.drawPath(path, mPaint);
    }
}
