/*
 * Groups three maps by reference, without copying them, so later changes to the caller's maps show
 * up in PropertyLookup results.
 */
package app.lookup;

import java.util.HashMap;

public final class PropertyMaps {
    public final HashMap entries;
    public final HashMap propertyConstants;
    public final HashMap propertyValues;

    public PropertyMaps(HashMap entries, HashMap propertyConstants, HashMap propertyValues) {
        this.entries = entries;
        this.propertyConstants = propertyConstants;
        this.propertyValues = propertyValues;
    }
}
