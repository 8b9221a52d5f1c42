// Stand-in for the Kotlin standard library's compareValues: nulls first, then natural order.
package ordering;

public final class ValueOrder {
    private ValueOrder() {
    }

    public static int compare(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }
}
