// Stand-in for an obfuscated internal of androidx.emoji2's views helper: the shared Editable factory an emoji EditText uses.
package emojiedit;

import android.text.Editable;

/**
 * Unlike emoji2's factory, newEditable is not overridden.
 */
public class WatchingEditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile WatchingEditableFactory instance;
    public static Class watcherClass;
}
