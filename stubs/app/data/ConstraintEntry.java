// Stand-in for an obfuscated internal of the ConstraintLayout library (ConstraintSet): one view's constraint with its attribute groups.
package app.data;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public class ConstraintEntry {
    public int viewId = -1;
    public final Layout layout = new Layout();
    public final Attributes properties = new Attributes();
    public final Attributes transform = new Attributes();
    public final Attributes motion = new Attributes();
    public final HashMap customAttributes = new HashMap();

    /** Keeps each attribute of a group's tag by name. */
    public static class Attributes {
        public final HashMap values = new HashMap();

        public void load(Context context, AttributeSet attrs) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Keeps every attribute of the tag as raw text by name, whereas ConstraintSet
                // reads only its own styleable attributes, as typed values.
                values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
            }
        }
    }

    public static class Layout extends Attributes {
        public boolean isGuideline;
        public int helperType = -1;
    }
}
