/*
 * Holds an animation's paused flag and progress so they survive configuration changes.
 */
package com.samsung.android.net.wifi.wifiguider.activity;

import androidx.lifecycle.ViewModel;

public class AnimationViewModel extends ViewModel {
    public boolean isPaused = false;
    public float progress;
}
