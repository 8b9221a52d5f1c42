/*
 * A single-method callback that receives the guide item to show.
 */
package app.wifi.guider;

/**
 * Posts a case's guide item as a notification.
 */
public interface Notifier {
    void postNotification(GuideItem guideItem);
}
