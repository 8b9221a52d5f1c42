/*
 * Runs one of three static scroll helpers on BluetoothGuideActivity when the screen resumes; the
 * action code given at construction fixes which helper runs.
 */
package com.samsung.android.net.wifi.wifiguider.activity.bluetooth;

import com.samsung.android.net.wifi.wifiguider.activity.OnResumeListener;

public final class ActivityResumeListener implements OnResumeListener {
    public final int action;

    public final BluetoothGuideActivity activity;

    public ActivityResumeListener(BluetoothGuideActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onResumeListener() {
        // Action 0 picks the description-start helper and 1 the list-start helper. Any other
        // value, such as 2 or -1, picks the resume helper.
        switch (action) {
            case 0:
                BluetoothGuideActivity.scrollToTopOnDescStart(activity);
                return;
            case 1:
                BluetoothGuideActivity.scrollToTopOnListStart(activity);
                return;
            default:
                BluetoothGuideActivity.scrollToTopOnResume(activity);
                return;
        }
    }
}
