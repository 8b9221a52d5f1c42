/*
 * Presents the groups of a java.util.regex Matcher, held in a DataStore's value field, as a list
 * of strings. Size is the group count plus one, so index 0 is the whole match. The matcher is read
 * on every call, so the list follows its current state. Lookups given a non-string return false or
 * -1 at once.
 */
package app.regex;

import data.DataStore;

import kotlin.collections.AbstractList;

import java.util.regex.Matcher;

public final class MatchGroupList extends AbstractList {
    public final DataStore matcher;

    public MatchGroupList(DataStore dataStore) {
        this.matcher = dataStore;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        return super.contains(obj);
    }

    @Override
    public final int getSize() {
        return ((Matcher) this.matcher.value).groupCount() + 1;
    }

    @Override
    public final Object get(int index) {
        String str = ((Matcher) this.matcher.value).group(index);
        // A group that did not take part reads as "", so the list never yields null.
        return str == null ? "" : str;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.indexOf(obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.lastIndexOf(obj);
    }
}
