/*
 * A value-type key that wraps a name; equality, hashing and text all come from that name alone.
 */
package app.lookup;

/**
 * The key of a property in PropertyMaps: two keys with the same name find the same entry.
 */
public final class PropertyKey {
    public final String name;

    public PropertyKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        // A key built with a null name makes equals and hashCode throw, so keys need a non-null
        // name.
        return other instanceof PropertyKey && ((PropertyKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
