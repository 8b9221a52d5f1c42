/*
 * Provides two shared two-argument functions that take a PropertyMaps and a PropertyKey and return
 * the matching entry: FROM_PROPERTY_VALUES reads propertyValues, and FROM_PROPERTY_CONSTANTS reads
 * propertyConstants. The variant field picks the map at call time, so one class serves both
 * lookups.
 */
package app.lookup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PropertyLookup extends Lambda implements Function2 {

    public final int variant;
    public static final PropertyLookup FROM_PROPERTY_VALUES = new PropertyLookup(2, 0);
    public static final PropertyLookup FROM_PROPERTY_CONSTANTS = new PropertyLookup(2, 1);

    public PropertyLookup(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object maps, Object property) {
        // Variant 0 reads propertyValues, and any other variant, not just 1, reads
        // propertyConstants. Arguments of other types fail the casts, and a key that is absent
        // gives null from the HashMap.
        switch (this.variant) {
            case 0:
                {
                    PropertyMaps propertyMaps2 = (PropertyMaps) maps;
                    PropertyKey key = (PropertyKey) property;
                    Intrinsics.checkNotNullParameter(propertyMaps2, "$this$loadConstantFromProperty");
                    Intrinsics.checkNotNullParameter(key, "it");
                    return propertyMaps2.propertyValues.get(key);
                }
            default:
                {
                    PropertyMaps propertyMaps3 = (PropertyMaps) maps;
                    PropertyKey key = (PropertyKey) property;
                    Intrinsics.checkNotNullParameter(propertyMaps3, "$this$loadConstantFromProperty");
                    Intrinsics.checkNotNullParameter(key, "it");
                    return propertyMaps3.propertyConstants.get(key);
                }
        }
    }
}
