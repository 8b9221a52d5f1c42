/*
 * Lottie animation view that the user pauses or resumes by tapping, with spoken announcements and
 * a playing or paused state description for accessibility. performClick toggles playback and
 * records the paused flag and progress through setPausedState, which also notifies an optional
 * listener. playAnimation then respects that saved state and the system animation-removal setting.
 */
package com.samsung.android.net.wifi.wifiguider.activity;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.net.wifi.wifiguider.R;

public class TipsLottieAnimationView extends LottieAnimationView {
    private OnPauseStateChangedListener listener;
    private boolean mPaused;
    private float mProgress;

    /**
     * Only the two-argument constructor, the one used for layout inflation, makes the view
     * clickable and installs the accessibility delegate.
     */
    public TipsLottieAnimationView(Context context) {
        super(context, null);
    }


    public TipsLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setClickable(true);
        ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegate());
    }

    private boolean isRemoveAnimationEnabled() {
        // Reads the global "remove_animations" setting, defaulting to 0, so only a stored value of
        // exactly 1 counts as enabled.
        return Settings.Global.getInt(this.getContext().getContentResolver(), "remove_animations", 0) == 1;
    }

    @Override
    public boolean performClick() {
        // Playback state is read before toggling, so one tap pauses a running animation and the
        // next tap resumes it.
        if (this.isAnimating()) {
            this.pauseAnimation();
            this.announceForAccessibility(this.getContext().getText(R.string.animation_paused));
            this.setPausedState(true, this.getProgress());
        } else {
            this.resumeAnimation();
            this.announceForAccessibility(this.getContext().getText(R.string.animation_resumed));
            this.setPausedState(false, this.getProgress());
        }
        // Calling super keeps the normal click listener and accessibility click event after the
        // toggle.
        return super.performClick();
    }

    @Override
    public void playAnimation() {
        // A paused view only jumps back to its saved progress and does not play, so a later
        // playAnimation call cannot undo a user's pause.
        if (this.mPaused) {
            this.setProgress(this.mProgress);
        } else if (this.isRemoveAnimationEnabled()) {
            this.cancelAnimation();
        } else {
            super.playAnimation();
        }
    }

    public void setOnPauseStateChangedListener(OnPauseStateChangedListener listener) {
        this.listener = listener;
    }

    public void setPausedState(boolean paused, float progress) {
        this.mPaused = paused;
        this.mProgress = progress;
        if (this.listener != null) {
            this.listener.onPausedStateChanged(paused, progress);
        }

    }


    public static class AccessibilityDelegate extends AccessibilityDelegateCompat {
        private AccessibilityDelegate() {
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            // The state description tracks the host's current isAnimating(): the playing text
            // while it runs, the paused text otherwise.
            if (host instanceof LottieAnimationView) {
                boolean animating = ((LottieAnimationView) host).isAnimating();
                int stateResId = animating ? R.string.animation_state_playing : R.string.animation_state_paused;
                CharSequence stateText = host.getContext().getText(stateResId);
                info.unwrap().setStateDescription(stateText);
            }

        }
    }

    public interface OnPauseStateChangedListener {

        void onPausedStateChanged(boolean paused, float progress);
    }

}
