/*
 * Robolectric tests of NamedRunnable, NamedThreadFactory and the multi-mode SortingComparator.
 * Each comparator mode is a small int chosen at construction. The tests pin each mode's element
 * type and ordering, including the exact values some modes return.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import items.ItemWrapper;
import nameditems.NamedItem;
import scan.ScanCandidate;
import wifi.state.StateNode;

@RunWith(RobolectricTestRunner.class)
public class ConcurrentTest {

    /**
     * A test element that is both an ItemWrapper and a NamedItem, so the name-ordering mode can
     * read its name.
     */
    private static final class Named implements ItemWrapper, NamedItem {
        final String name;

        Named(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Sets p_2's four fields from the named arguments, in the order a, b, c, d.
     */
    private static p_2 task(boolean immediate, int velocity, int distance, RecyclerView view) {
        p_2 task = new p_2();
        task.a = immediate;
        task.b = velocity;
        task.c = distance;
        task.d = view;
        return task;
    }

    @Test
    public void namedRunnableRenamesTheThreadOnlyWhileRunning() throws Exception {
        String[] seen = new String[1];
        // The format and its argument give the name "worker 7", which execute observes.
        NamedRunnable runnable = new NamedRunnable("worker %d", 7) {
            public void execute() {
                seen[0] = Thread.currentThread().getName();
                // Throwing checks that the thread's name is restored even when execute fails.
                throw new IllegalStateException();
            }
        };
        // The factory uses its name as given and marks the thread as a daemon because of the true
        // flag.
        Thread thread = new NamedThreadFactory("pool", true).newThread(runnable);
        assertEquals("pool", thread.getName());
        assertTrue(thread.isDaemon());
        String before = Thread.currentThread().getName();
        // run is called on the current thread, so that thread's name is the one changed and then
        // restored.
        assertThrows(IllegalStateException.class, runnable::run);
        assertEquals("worker 7", seen[0]);
        assertEquals(before, Thread.currentThread().getName());
    }

    @Test
    public void modesOrderTheirElementTypes() throws Exception {
        // Mode 0 compares strings in natural order.
        assertTrue(new SortingComparator(0).compare("a", "b") < 0);
        // Mode 4 orders methods, and wait sorts after hashCode.
        assertTrue(new SortingComparator(4).compare(Object.class.getMethod("wait"), Object.class.getMethod("hashCode")) > 0);
        assertTrue(new SortingComparator(5).compare(new Named("b"), new Named("a")) > 0);
        // Mode 6 returns -1 with 5 before 2, so the larger candidate comes first; a null value
        // gives 0.
        assertEquals(-1, new SortingComparator(6).compare(new ScanCandidate(5), new ScanCandidate(2)));
        assertEquals(0, new SortingComparator(6).compare(new ScanCandidate(null), new ScanCandidate(2)));
        // Mode 7 returns -2 here, which equals 1 - 3.
        assertEquals(-2, new SortingComparator(7).compare(new int[] {1}, new int[] {3}));
        StateNode low = new StateNode(0);
        StateNode high = new StateNode(0);
        low.lastIndex = 1;
        high.lastIndex = 4;
        // Mode 9 returns -3 here, which equals lastIndex 1 - 4.
        assertEquals(-3, new SortingComparator(9).compare(low, high));
        // Elements of the wrong type raise ClassCastException instead of being ordered.
        assertThrows(ClassCastException.class, () -> new SortingComparator(0).compare(1, 2));
    }

    @Test
    public void viewModesSortByTopAndHigherElevationFirst() {
        View a = new View(RuntimeEnvironment.getApplication());
        View b = new View(RuntimeEnvironment.getApplication());
        a.setTop(10);
        b.setTop(4);
        a.setElevation(1f);
        b.setElevation(6f);
        // Mode 3 returns 6 here, which equals a's top minus b's top (10 - 4).
        assertEquals(6, new SortingComparator(3).compare(a, b));
        // Mode 1 returns 1 because b has the higher elevation (6 over 1), so the higher view sorts
        // first; a view compared with itself gives 0.
        assertEquals(1, new SortingComparator(1).compare(a, b));
        assertEquals(0, new SortingComparator(1).compare(a, a));
    }

    @Test
    public void prefetchTasksSortByViewThenImmediateThenVelocityThenDistance() {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        // The task with a null view sorts last, even though it is immediate and has the highest
        // velocity.
        p_2 idle = task(true, 9, 0, null);
        p_2 late = task(false, 1, 5, view);
        p_2 fast = task(false, 8, 9, view);
        p_2 near = task(false, 8, 2, view);
        p_2 now = task(true, 0, 0, view);
        List<p_2> tasks = new ArrayList<>(Arrays.asList(idle, late, fast, near, now));
        tasks.sort(new SortingComparator(2));
        // now leads as the only immediate task with a view; near and fast tie on velocity 8, and
        // near's distance of 2 beats fast's 9; late's velocity of 1 puts it after both.
        assertEquals(Arrays.asList(now, near, fast, late, idle), tasks);
    }
}
