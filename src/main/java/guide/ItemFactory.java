/*
 * Maps a case id to its guide item type in two directions: createItem builds a new item, and
 * parseItem rebuilds one from text after reading its category through ReportRecord. Both switches
 * must list the same ids, or an item could be created but not restored.
 */
package guide;

import app.wifi.guider.GuideItem;
import app.wifi.guider.OpenRoamingItem;
import app.wifi.guider.PackageControlItem;
import wifi.guider.ReportRecord;

/**
 * Builds the guide item of a case: PackageControlItem for the Wi-Fi on/off case (1) and
 * OpenRoamingItem for the OpenRoaming case (6). Other cases have no item and give null.
 */
public final class ItemFactory {
    private ItemFactory() {
    }

    public static GuideItem createItem(int caseId, int severity) {
        switch (caseId) {
            case 1:
                return new PackageControlItem(caseId, severity, 0L);
            case 6:
                return new OpenRoamingItem(caseId, severity, 0L);
            default:
                return null;
        }
    }

    /** Rebuilds an item from its serialized form (see ReportRecord.serialize). */
    public static GuideItem parseItem(String data) {
        // The text is parsed twice: once here to get the category, then again by the chosen item's
        // constructor.
        switch (new ReportRecord(data).category) {
            case 1:
                return new PackageControlItem(data);
            case 6:
                return new OpenRoamingItem(data);
            default:
                return null;
        }
    }
}
