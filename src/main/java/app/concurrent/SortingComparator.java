/*
 * One Comparator class whose sortMode, fixed at construction, chooses the type both arguments are
 * cast to and how they are ordered. Arguments of another type throw ClassCastException. Modes 0 to
 * 7 each have a case, and any other value falls to the default, which orders StateNode objects by
 * lastIndex.
 */
package app.concurrent;

import scan.ScanCandidate;

import androidx.core.view.ViewCompat;
import viewsupport.ViewTagStore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p_2;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.WeakHashMap;

import items.ItemWrapper;

import nameditems.NamedItem;

import comparison.ComparisonUtils;

import kotlin.comparisons.ComparisonsKt;

import wifi.state.StateNode;

public final class SortingComparator implements Comparator {

    public final int sortMode;

    public SortingComparator(int sortMode) {
        this.sortMode = sortMode;
    }

    public final int compare(Object arg0, Object arg1) {
        switch (sortMode) {
            case 4:
                // Mode 4 orders Method objects by name using Kotlin's null-safe compareValues.
                return ComparisonsKt.compareValues(((Method) arg0).getName(), ((Method) arg1).getName());
            default:
                // Taken for every mode without its own case, for example 8 or -1; lower lastIndex
                // comes first.
                return ((StateNode) arg0).lastIndex - ((StateNode) arg1).lastIndex;
            case 3:
                // Mode 3 puts the view with the smaller top coordinate first.
                return ((View) arg0).getTop() - ((View) arg1).getTop();
            case 5:
                return ComparisonsKt.compareValues(((NamedItem) (ItemWrapper) arg0).getName(),
                    ((NamedItem) (ItemWrapper) arg1).getName());
            case 6:
                // Mode 6 treats a null result from compareCandidates as equal (0).
                int priority = 0;
                Integer credComparison = ComparisonUtils.compareCandidates((ScanCandidate) arg0,
                    (ScanCandidate) arg1);
                if (credComparison != null) {
                    priority = credComparison.intValue();
                }
                return priority;
            case 7:
                int[] data0 = (int[]) arg0;
                int[] data1 = (int[]) arg1;
                // Mode 7 needs non-empty arrays; a smaller first element comes first.
                return data0[0] - data1[0];
            case 0:
                String string0 = (String) arg0;
                String string1 = (String) arg1;
                return string0.compareTo(string1);
            case 1:
                // Higher elevation sorts first
                View view0 = (View) arg0;
                View view1 = (View) arg1;
                WeakHashMap viewMap = ViewTagStore.views;
                // Example: z0=4 and z1=2 return -1, so view0 is placed before view1.
                float z0 = ViewCompat.getZ(view0);
                float z1 = ViewCompat.getZ(view1);
                return z0 > z1 ? -1 : z0 < z1 ? 1 : 0;
            case 2:
                p_2 task0 = (p_2) arg0;
                p_2 task1 = (p_2) arg1;
                RecyclerView taskView0 = task0.d;
                int order = 1;
                boolean noView0 = taskView0 == null;
                boolean noView1 = task1.d == null;
                // Entries whose d is non-null come before those with d null; example: task0.d set
                // and task1.d null returns -1.
                if (noView0 != noView1) {
                    if (taskView0 != null) {
                        order = -1;
                    }
                    return order;
                } else if (task0.a != task1.a) {
                    if (task0.a) {
                        order = -1;
                    }
                    return order;
                } else {
                    // Larger b comes first: b values 5 and 3 give 3-5=-2, so task0 is placed
                    // before task1.
                    int velocityCompare = task1.b - task0.b;
                    if (velocityCompare != 0) {
                        return velocityCompare;
                    }
                    // Last tie-breaker: smaller c comes first, and equal c returns 0.
                    int distanceCompare = task0.c - task1.c;
                    return distanceCompare != 0 ? distanceCompare : 0;
                }
        }
    }
}
