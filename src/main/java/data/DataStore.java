/*
 * A mutable holder of untyped fields; items starts as null and becomes an ArrayList on the first
 * add.
 */
package data;

import java.util.ArrayList;

/**
 * A small holder: a pair of values (first, second), a value, and a list of items that add
 * appends to.
 */
public final class DataStore {
    public Object first;
    public Object second;
    public Object value;
    public Object items;

    public DataStore() {
    }

    public DataStore(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public void add(Object item) {
        // Because the list is created lazily, a store with no adds keeps items null, so readers
        // must check for null before casting.
        if (items == null) {
            items = new ArrayList();
        }
        ((ArrayList) items).add(item);
    }
}
