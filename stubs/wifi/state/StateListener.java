// Stand-in for the layout solver library's listener of a variable (told when it is resolved or
// updated).
package wifi.state;

public interface StateListener {
    void onResolve(StateSolver solver, StateNode node, boolean removeFromDefinition);

    void onUpdate(StateSolver solver, StateListener source, boolean removeFromDefinition);
}
