// Stand-in for the material library's collapsing-text helper (internal there): the typeface of
// the collapsed text and the layout pass that follows a change.
package d1;

import android.graphics.Typeface;

public class b_2 {
    public Typeface typeface;
    public boolean laidOut;

    /** Sets the typeface; true when it changed. */
    public boolean o(Typeface newTypeface) {
        if (typeface == newTypeface) {
            return false;
        }
        typeface = newTypeface;
        laidOut = false;
        return true;
    }

    /** Lays the text out again (always when force is true). */
    public void i(boolean force) {
        if (force || !laidOut) {
            laidOut = true;
        }
    }
}
