// Stand-in for an outside library's scan candidate: an entry ranked against others by its rank.
package scan;

public final class ScanCandidate {
    /** The rank, or null when the entry has none. */
    public final Integer rank;

    public ScanCandidate(Integer rank) {
        this.rank = rank;
    }
}
