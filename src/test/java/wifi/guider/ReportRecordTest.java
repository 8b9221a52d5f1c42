/*
 * Round-trips ReportRecord through serialize and its string constructor, checks how malformed
 * input and illegal keys are refused, and reads ReportParams values whose type is set by the
 * default passed in.
 */
package wifi.guider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReportRecordTest {

    @Test
    public void serialiseThenParseKeepsFieldsAndEscapedValues() {
        // Read back below as timestamp 1234, category 3 and severity 2.
        ReportRecord record = new ReportRecord(3, 2, 1234L);
        // The value holds a comma, semicolon, equals sign and quote, so it survives the round trip
        // only if serialize escapes them.
        assertTrue(record.put("ssid", "a,b;c=d\"e", false));
        // An empty value is not stored: put returns false and getString later gives null.
        assertFalse(record.put("empty", "", false));
        // Keys written with the true flag, a size of 2 and index 0, rebuild as a two-element array
        // whose unset index 1 is null.
        record.put("list\\size", "2", true);
        record.put("list\\indexOf\\0", "x", true);

        String text = record.serialize();
        // Exactly four comma-separated fields, despite the commas inside the ssid value.
        assertEquals(4, text.split(",").length);

        ReportRecord back = new ReportRecord(text);
        assertEquals(1234L, back.timestamp);
        assertEquals(3, back.category);
        assertEquals(2, back.severity);
        assertTrue(back.parsed);
        assertEquals("a,b;c=d\"e", back.getString("ssid"));
        assertNull(back.getString("empty"));
        String[] list = back.getStringArray("list");
        assertEquals(2, list.length);
        assertEquals("x", list[0]);
        assertNull(list[1]);
    }

    @Test
    public void malformedRecordAndBadKeys() {
        // Three fields are too few to parse, leaving category 0 and no data.
        ReportRecord bad = new ReportRecord("1,2,3");
        assertEquals(0, bad.category);
        assertEquals(0, bad.data.size());
        assertEquals(7, bad.getInt(7, "missing"));
        try {
            bad.put("a;b", "v", false);
            throw new AssertionError("separator in key accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            bad.serialize();
            throw new AssertionError("empty record serialised");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void paramsValueTypeFollowsTheDefault() {
        // time=x does not parse, so getTime gives 0, while a null string gives -1; bad== is
        // dropped, and name=ap is not a number, so the int default 5 comes back.
        ReportParams params = new ReportParams("rid=106 time=x count=12 name=ap bad==");
        assertEquals(106, params.getRid());
        assertEquals(0L, params.getTime());
        assertEquals(12, params.getValue("count", 0));
        assertEquals(12L, params.getValue("count", 0L));
        assertEquals("12", params.getValue("count", ""));
        assertEquals(5, params.getValue("name", 5));
        assertEquals(9, params.getValue("missing", 9));
        assertFalse(params.params.containsKey("bad"));
        assertEquals(-1L, new ReportParams(null).getTime());
    }
}
