// Stand-in for the app-compat library's menu popup helper: the popup window of an open sub-menu.
package menu;

import android.widget.PopupWindow;

public class PopupHelper {
    public final PopupWindow window;

    public PopupHelper(PopupWindow window) {
        this.window = window;
    }

    public boolean isShowing() {
        return window.isShowing();
    }
}
