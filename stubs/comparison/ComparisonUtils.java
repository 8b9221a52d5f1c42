// Stand-in for an outside library's candidate comparison.
package comparison;

import scan.ScanCandidate;

public final class ComparisonUtils {
    private ComparisonUtils() {
    }

    /** Orders by rank, higher rank first; null when either candidate has no rank. */
    public static Integer compareCandidates(ScanCandidate first, ScanCandidate second) {
        if (first.rank == null || second.rank == null) {
            return null;
        }
        return Integer.compare(second.rank, first.rank);
    }
}
