// Stand-in for the layout solver library's system that resolves variables.
package wifi.state;

public class StateSolver {
}
