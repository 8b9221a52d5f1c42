// Stand-in for the app-compat library's menu presenter callback (told when a menu opens or closes).
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuStateListener {
    void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onMenuOpened(MenuBuilder menu);
}
