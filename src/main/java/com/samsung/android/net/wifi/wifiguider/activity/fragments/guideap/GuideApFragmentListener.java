package com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap;

import androidx.annotation.NonNull;

/**
 * Forwards both preference callbacks, with their arguments unchanged, to GuideApFragment's static
 * methods for the held fragment.
 */
public final class GuideApFragmentListener implements GuideApPreference.OnPauseStateChangedListener, GuideApPreference.Listener {

    @NonNull
    public final GuideApFragment guideFragment;

    public GuideApFragmentListener(@NonNull GuideApFragment guideApFragment) {
        this.guideFragment = guideApFragment;
    }

    @Override
    public void onClickCommonGuide() {
        guideFragment.onCommonGuideClicked();
    }

    @Override
    public void onPausedStateChanged(boolean isPaused, float progress) {
        guideFragment.setPauseProgress(isPaused, progress);
    }
}
