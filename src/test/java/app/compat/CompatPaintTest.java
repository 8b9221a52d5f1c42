/*
 * Robolectric checks of CompatPaint's constructors and of setTextLocales.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompatPaintTest {

    @Test
    public void onlyANonZeroModeTakesTextLocales() {
        LocaleList japanese = LocaleList.forLanguageTags("ja-JP");
        CompatPaint keeping = new CompatPaint();
        LocaleList before = keeping.getTextLocales();
        // The paint made by the no-argument constructor ignores setTextLocales, and the locales
        // stay as they were.
        keeping.setTextLocales(japanese);
        assertEquals(before, keeping.getTextLocales());
        // Backs up the check above: if the default were already Japanese, the equality would prove
        // nothing.
        assertNotEquals(japanese, before);

        // With mode 1 the locale list is applied.
        CompatPaint passing = new CompatPaint(Paint.ANTI_ALIAS_FLAG, 1);
        passing.setTextLocales(japanese);
        assertEquals(japanese, passing.getTextLocales());

        // The xfermode constructor also turns on anti-aliasing and installs a PorterDuffXfermode.
        CompatPaint clearing = new CompatPaint(PorterDuff.Mode.CLEAR);
        assertTrue(clearing.isAntiAlias());
        assertTrue(clearing.getXfermode() instanceof PorterDuffXfermode);
    }
}
