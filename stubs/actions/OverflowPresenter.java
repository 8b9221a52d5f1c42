// Stand-in for the app-compat library's action-menu presenter (package private there), working
// on the public calls of the menu view it presents.
package actions;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.ActionMenuView;

public class OverflowPresenter {
    public final ActionMenuView menuView;
    /**
     * A sub-menu popup that the caller opened itself, if any. The menu view's own sub-menus are
     * closed by closeOverflow.
     */
    public MenuPopupHelper actionPopup;

    public OverflowPresenter(ActionMenuView menuView) {
        this.menuView = menuView;
    }

    /** Closes the overflow menu and the menu view's open sub-menus. */
    public void closeOverflow() {
        menuView.dismissPopupMenus();
    }
}
