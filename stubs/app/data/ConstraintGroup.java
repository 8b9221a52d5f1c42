// Stand-in for an obfuscated internal of the ConstraintLayout library (ConstraintSet): the constraints of one state, by view id.
package app.data;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public class ConstraintGroup {
    public final HashMap constraints = new HashMap();

    /** A new entry for the tag's android:id (a resource reference or "@+id/..." name). */
    public static ConstraintEntry fromAttributes(Context context, AttributeSet attrs) {
        ConstraintEntry entry = new ConstraintEntry();
        entry.viewId = attrs.getIdAttributeResourceValue(-1);
        if (entry.viewId == -1) {
            String id = attrs.getIdAttribute();
            if (id != null && id.contains("/")) {
                entry.viewId = context.getResources().getIdentifier(id.substring(id.indexOf('/') + 1), "id", context.getPackageName());
            }
        }
        entry.layout.load(context, attrs);
        return entry;
    }
}
