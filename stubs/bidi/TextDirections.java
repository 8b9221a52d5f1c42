// Stand-in for the core library's text direction heuristics: the first-strong check that falls
// back to left-to-right.
package bidi;

import app.wifi.MenuCallback;

public final class TextDirections {
    public static final MenuCallback defaultDirection = new MenuCallback(DirectionAlgorithm.FIRST_STRONG, false);

    private TextDirections() {
    }
}
