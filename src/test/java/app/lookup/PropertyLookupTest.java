/*
 * Checks that each PropertyLookup constant reads the map it is named after in PropertyMaps. A key
 * missing from that map gives null, and a null key throws.
 */
package app.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;

import org.junit.Test;

public class PropertyLookupTest {

    @Test
    public void lookupsReadValuesOrConstantsByKey() {
        HashMap values = new HashMap();
        HashMap constants = new HashMap();
        // A separate PropertyKey with the same name finds the entry, so keys match by value rather
        // than by identity.
        values.put(new PropertyKey("size"), 3);
        constants.put(new PropertyKey("size"), "SIZE");
        PropertyMaps maps = new PropertyMaps(new HashMap(), constants, values);

        assertEquals(3, PropertyLookup.FROM_PROPERTY_VALUES.invoke(maps, new PropertyKey("size")));
        assertEquals("SIZE", PropertyLookup.FROM_PROPERTY_CONSTANTS.invoke(maps, new PropertyKey("size")));
        assertNull(PropertyLookup.FROM_PROPERTY_VALUES.invoke(maps, new PropertyKey("other")));
        // A null key throws rather than returning null.
        assertThrows(NullPointerException.class, () -> PropertyLookup.FROM_PROPERTY_CONSTANTS.invoke(maps, null));
    }
}
