/*
 * Checks StateNode's listener list: adding the same listener twice keeps one copy, and removal
 * keeps the remaining order. Resolve tells each listener once and only on the first call, and
 * update tells each listener and then empties the list.
 */
package wifi.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StateNodeTest {

    private static StateListener recorder(List<String> log, String name) {
        return new StateListener() {
            public void onResolve(StateSolver solver, StateNode node, boolean remove) {
                log.add(name + " resolved " + node.value);
            }

            public void onUpdate(StateSolver solver, StateListener source, boolean remove) {
                log.add(name + " updated");
            }
        };
    }

    @Test
    public void listenersAreAddedOnceRemovedInOrderAndToldOnce() {
        List<String> log = new ArrayList<>();
        StateNode node = new StateNode(1);
        StateListener a = recorder(log, "a");
        StateListener b = recorder(log, "b");
        StateListener c = recorder(log, "c");
        node.addListener(a);
        // Added twice, counted once.
        node.addListener(a);
        node.addListener(b);
        node.addListener(c);
        assertEquals(3, node.listenerCount);
        node.removeListener(b);
        node.removeListener(b);
        assertEquals(2, node.listenerCount);

        node.resolve(new StateSolver(), 2.5f);
        assertTrue(node.resolved);
        assertEquals(List.of("a resolved 2.5", "c resolved 2.5"), log);
        // The node is already resolved, so this call tells no one and the log stays at two
        // entries.
        node.resolve(new StateSolver(), 3f);
        assertEquals(2, log.size());
    }

    @Test
    public void growsPastSixteenAndUpdateTellsEachOnce() {
        List<String> log = new ArrayList<>();
        StateNode node = new StateNode(1);
        for (int i = 0; i < 17; i++) {
            node.addListener(recorder(log, "l" + i));
        }
        // Seventeen listeners outgrow sixteen slots, so the array doubles to 32.
        assertEquals(32, node.listeners.length);
        // A null source still reaches all 17 listeners, and the list is emptied afterwards.
        node.update(new StateSolver(), null);
        assertEquals(17, log.size());
        assertEquals(0, node.listenerCount);
        node.lastIndex = 4;
        // reset puts lastIndex back to -1 and sets type to 5, although the node was built with 1.
        node.reset();
        assertEquals(-1, node.lastIndex);
        assertEquals(5, node.type);
    }
}
