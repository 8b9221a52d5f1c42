/*
 * Chooses a policy from a system floating-feature flag: fold devices get a FoldPolicyImpl, and all
 * other devices get null.
 */
package policy;

import android.content.Context;

import com.samsung.android.feature.SemFloatingFeature;

import fold.FoldPolicyImpl;

/**
 * Picks the fold policy for this device: the fold-type policy when the device folds, else none.
 */
public class FoldPolicies {
    public static FoldPolicyImpl create(Context context) {
        if (SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD")) {
            return new FoldPolicyImpl();
        }
        // Callers must handle null, which stands for no fold support.
        return null;
    }
}
