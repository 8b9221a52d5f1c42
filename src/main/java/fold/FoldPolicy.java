/*
 * A one-method test of whether an activity should get fold handling.
 */
package fold;

import android.app.Activity;

/**
 * Decides whether a screen gets the folded-device treatment (an app bar that stays collapsed).
 */
public interface FoldPolicy {
    boolean isApplicable(Activity activity);
}
