// Stand-in for the app-compat library's action-menu presenter (package private there), working
// on the public calls of the menu view it presents.
package actions;

import menu.PopupHelper;
import androidx.appcompat.widget.ActionMenuView;

public class OverflowPresenter {
    public final ActionMenuView menuView;
    /** The open sub-menu popup, if any. */
    public PopupHelper actionPopup;

    public OverflowPresenter(ActionMenuView menuView) {
        this.menuView = menuView;
    }

    public boolean closeOverflow() {
        return menuView.hideOverflowMenu();
    }
}
