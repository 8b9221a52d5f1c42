/*
 * Checks MatchGroupList's list view of a Matcher's groups, read through a DataStore. Index 0 is
 * the whole match and the numbered groups follow, with an unmatched group shown as an empty
 * string.
 */
package app.regex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import data.DataStore;

public class MatchGroupListTest {

    @Test
    public void groupsListWholeMatchThenGroupsWithEmptyForUnmatched() {
        // On "zaab" the optional (x)? group takes no part, which gives 4 entries: "aab", "aa", "",
        // "b".
        Matcher matcher = Pattern.compile("(a+)(x)?(b)").matcher("zaab");
        assertTrue(matcher.find());
        DataStore store = new DataStore();
        store.value = matcher;
        MatchGroupList groups = new MatchGroupList(store);

        assertEquals(4, groups.size());
        assertEquals("aab", groups.get(0));
        assertEquals("aa", groups.get(1));
        assertEquals("", groups.get(2));
        assertTrue(groups.contains("b"));
        // Values that are not Strings, such as 1 or the char 'b', and also null, are never found.
        assertFalse(groups.contains(1));
        assertEquals(3, groups.indexOf("b"));
        assertEquals(-1, groups.indexOf('b'));
        assertEquals(-1, groups.lastIndexOf(null));
    }
}
