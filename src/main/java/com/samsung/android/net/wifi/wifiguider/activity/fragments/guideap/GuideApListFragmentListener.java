package com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap;

import androidx.annotation.NonNull;

import com.samsung.android.net.wifi.wifiguider.activity.OnResumeListener;

/**
 * Forwards the resume and guide-click callbacks, with their arguments unchanged, to
 * GuideApListFragment's static methods for the held fragment.
 */
public final class GuideApListFragmentListener implements OnResumeListener, GuideApListPreference.Listener {

    @NonNull
    public final GuideApListFragment listFragment;

    public GuideApListFragmentListener(@NonNull GuideApListFragment guideApListFragment) {
        this.listFragment = guideApListFragment;
    }

    @Override
    public void onClickSpecificGuide(GuideApFragment guideApFragment) {
        listFragment.onApFragmentSelected(guideApFragment);
    }

    @Override
    public void onResumeListener() {
        listFragment.notifyResume();
    }
}
