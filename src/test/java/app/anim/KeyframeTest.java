/*
 * Robolectric tests of Keyframe progress, hold detection and string form, and of how ValueCallback
 * uses its holder.
 */
package app.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import B0.I_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyframeTest {

    @Test
    public void progressIsTheFramesShareOfTheComposition() {
        // The composition spans frames 10 to 110, that is 100 frames; the layers are empty, so
        // only timing matters.
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":10,\"op\":110,\"w\":10,\"h\":10,\"layers\":[]}", null).getValue();
        Keyframe keyframe = new Keyframe(composition, 0f, 1f, new LinearInterpolator(), 35f, 60f);
        // Progress is (frame - 10) / 100: frame 35 gives 0.25 and frame 60 gives 0.5.
        assertEquals(0.25f, keyframe.getStartProgress(), 1e-3f);
        assertEquals(0.5f, keyframe.getEndProgress(), 1e-3f);
        assertFalse(keyframe.isHold());

        // With no end frame, the end progress is 1 and the keyframe counts as a hold.
        Keyframe open = new Keyframe(composition, 0f, 1f, null, 35f, null);
        assertEquals(1f, open.getEndProgress(), 0f);
        assertTrue(open.isHold());

        Keyframe still = new Keyframe("v");
        assertEquals(0f, still.getStartProgress(), 0f);
        assertEquals(1f, still.getEndProgress(), 0f);
        // The single-value form uses the smallest positive float and Float.MAX_VALUE as its frame
        // bounds, with the value at both ends.
        assertEquals("Keyframe{startValue=v, endValue=v, startFrame=1.4E-45, endFrame=3.4028235E38, interpolator=null}", still.toString());
    }

    @Test
    public void valueCallbackStoresBothFramesInItsHolderAndAnswersItsValue() {
        I_2 value = new I_2();
        ValueCallback callback = new ValueCallback(value);
        // calculateValue returns the callback's own value whatever frames it gets, after storing
        // them in valueHolder.
        assertSame(value, callback.calculateValue("start", "end"));
        assertEquals("start", callback.valueHolder.first);
        assertEquals("end", callback.valueHolder.second);
    }
}
