/*
 * Dispatches one resume notification to one of six static GuideApActivity callbacks, chosen by the
 * action id fixed at construction. This lets a single listener class stand in for several hooks.
 */
package com.samsung.android.net.wifi.wifiguider.activity;

public final class GuideApResumeDispatcher implements OnResumeListener {
  public final GuideApActivity activity;
  public final int actionId;

  public GuideApResumeDispatcher(
      GuideApActivity activity,
      int actionId) {
    this.actionId = actionId;
    this.activity = activity;
  }

  @Override
  public final void onResumeListener() {
    switch (actionId) {
      case 0:
        GuideApActivity.scrollToTopOnStart4(activity);
        break;
      case 1:
        GuideApActivity.scrollToTopOnStart5(activity);
        break;
      case 2:
        GuideApActivity.scrollToTopOnResume3(activity);
        break;
      case 3:
        GuideApActivity.scrollToTopOnListener0(activity);
        break;
      case 4:
        GuideApActivity.scrollToTopOnListener1(activity);
        break;
      // Ids 0 to 4 each select a specific hook, and any other id, negative ones included, falls
      // through to this last one.
      default:
        GuideApActivity.scrollToTopOnListener2(activity);
        break;
    }
  }
}
