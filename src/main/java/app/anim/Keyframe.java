/*
 * Describes one animation segment from a start value to an end value over a frame range, and
 * converts those frames into progress fractions of the owning composition's frame range. Both
 * progress values are computed on first request and cached in startProgress and endProgress, with
 * Float.MIN_VALUE marking a value not yet computed. getEndProgress builds on getStartProgress, so
 * both use the same normalization. A keyframe with no composition, such as one made by the
 * single-value constructor, always reports the full 0 to 1 range.
 */
package app.anim;

import com.airbnb.lottie.LottieComposition;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe {
    public Object endValue;
    public float endValueFloat = -3.9876458E6f;
    public int endValueInt = 784923401;
    public float endProgress = Float.MIN_VALUE;
    public Float endFrame;
    public PointF pathEndPoint;
    public final LottieComposition composition;
    public final Interpolator interpolator;
    public final float startFrame;
    public PointF pathStartPoint;
    public float startProgress = Float.MIN_VALUE;
    public float startValueFloat = -3.9876458E6f;
    public int startValueInt = 784923401;
    public final Object startValue;

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.pathStartPoint = null;
        this.pathEndPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Builds a static keyframe: the same value at both ends, no interpolator so isHold reports
     * true, and frames spanning Float.MIN_VALUE to Float.MAX_VALUE.
     */
    public Keyframe(Object value) {
        this.pathStartPoint = null;
        this.pathEndPoint = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            // A keyframe with no end frame runs to the end of the composition.
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                // Adds the segment's length, as a fraction of the composition's length, to the
                // start progress; for a composition spanning frames 0 to 60 with startFrame 30 and
                // endFrame 45, this gives 0.5 + 15/60 = 0.75.
                this.endProgress = getStartProgress() + (this.endFrame - this.startFrame) / (composition.getEndFrame() - composition.getStartFrame());
            }
        }
        return this.endProgress;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            // Maps startFrame into the composition's range, so frame 30 in a 0 to 60 composition
            // gives 0.5.
            this.startProgress = (this.startFrame - composition.getStartFrame()) / (composition.getEndFrame() - composition.getStartFrame());
        }
        return this.startProgress;
    }

    public final boolean isHold() {
        return this.interpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
