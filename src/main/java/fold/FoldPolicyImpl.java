/*
 * Answers from the device-wide folded state reported by SemWindowManager, which is the same for
 * every activity.
 */
package fold;

import android.app.Activity;

import com.samsung.android.view.SemWindowManager;

/**
 * The policy of a fold-type device: it applies while the device is folded, when a screen runs on
 * the small outer display.
 */
public class FoldPolicyImpl implements FoldPolicy {
    @Override
    public boolean isApplicable(Activity activity) {
        return SemWindowManager.getInstance().isFolded();
    }
}
