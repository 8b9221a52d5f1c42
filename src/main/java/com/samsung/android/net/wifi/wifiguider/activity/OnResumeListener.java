/*
 * Declares one no-argument callback, onResumeListener, for code to run on resume.
 */
package com.samsung.android.net.wifi.wifiguider.activity;

public interface OnResumeListener {
    void onResumeListener();
}
