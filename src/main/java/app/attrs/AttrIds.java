/*
 * Declares two static int arrays of literal attribute ids; the second starts with the platform
 * layout_gravity attribute, then six more ids.
 */
package app.attrs;

public abstract class AttrIds {

    public static final int attrIds[] = new int[] {
            2130969207,
            2130969701
    };

    public static final int extraAttrIds[] = new int[] {
            android.R.attr.layout_gravity,
            2130969219,
            2130969220,
            2130969221,
            2130969266,
            2130969275,
            2130969276
    };
}
