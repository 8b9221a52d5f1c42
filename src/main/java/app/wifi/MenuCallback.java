/*
 * Treats an int type, an Object target and a boolean flag as a general holder whose meaning
 * depends on the constructor used: target is a ToolbarHost for the menu callbacks, a
 * DirectionAlgorithm for isRtl, or a new ArrayList. As a MenuPresenter.Callback it closes overflow
 * menus and popups and then passes close and open events to the host's window callback. While a
 * close is running, the active flag blocks nested close calls. isRtl uses the same flag as its
 * fallback direction.
 */
package app.wifi;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.ActionMenuView;

import actions.OverflowPresenter;
import appbar.ToolbarHost;
import bidi.DirectionAlgorithm;

import java.util.ArrayList;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuPopupHelper;

public final class MenuCallback implements MenuPresenter.Callback {

    public int type;
    public final Object target;
    /**
     * Used as a re-entry guard by onCloseMenu, as the default direction by isRtl, and by toString
     * when type is 5.
     */
    public boolean active;

    public MenuCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public MenuCallback(Object target, boolean active, int type) {
        this.type = type;
        this.target = target;
        this.active = active;
    }

    /**
     * Type 2 marks a direction-checking instance; active becomes the default result of isRtl.
     */
    public MenuCallback(DirectionAlgorithm algorithm, boolean active) {
        this(2, algorithm);
        this.active = active;
    }

    public boolean isDefaultRtl() {
        return this.active;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        ToolbarHost host = (ToolbarHost) this.target;
        // A close call that arrives while one is already running, for example from dismiss or
        // onPanelClosed below, returns at once instead of repeating the work.
        if (this.active) {
            return;
        }
        this.active = true;

        ActionMenuView menuView = host.toolbarWrapper.a.c;
        if (menuView != null) {
            OverflowPresenter presenter = new OverflowPresenter(menuView);
            if (presenter != null) {
                presenter.closeOverflow();
                MenuPopupHelper popup = presenter.actionPopup;
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            }
        }
        // Every time a close is not blocked by the guard, the window callback is told that the
        // support action bar panel closed.
        host.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        // Cleared only at the end, so if anything above throws, the flag stays true and later
        // closes are skipped.
        this.active = false;
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        ((ToolbarHost) this.target).windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        // Returning true reports the submenu open as handled.
        return true;
    }

    public MenuCallback(Context context) {
        this.type = 0;
        this.target = new ArrayList();
        this.active = false;
    }

    // Looks for the first strong directional character: true if it is right-to-left,
    // false if left-to-right, otherwise the stored default.
    public boolean isRtl(CharSequence text, int length) {
        // The length must lie between 0 and text.length(), since only that prefix is scanned.
        if (text == null || length < 0 || text.length() - length < 0) {
            throw new IllegalArgumentException();
        }
        DirectionAlgorithm directionalityEstimator = (DirectionAlgorithm) this.target;
        if (directionalityEstimator == null) {
            return isDefaultRtl();
        }
        // The value 2 means undecided, 0 means right-to-left and 1 means left-to-right; the loop
        // stops as soon as the value leaves 2.
        int result = 2;
        for (int index = 0; index < length && result == 2; index++) {
            char c = text.charAt(index);
            byte dir = Character.getDirectionality(c);
            if (dir != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                if (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT || dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                    result = 0;
                    continue;
                } else {
                    // LRE and LRO break out to the assignment of 1 below, RLE and RLO count as
                    // right-to-left, and any other weak or neutral class keeps scanning.
                    switch (dir) {
                        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                            break;
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                            result = 0;
                            continue;
                        default:
                            result = 2;
                            continue;
                    }
                }
            }
            result = 1;
        }
        if (result != 0) {
            // For "12א" the two digits leave the value at 2 and the Hebrew letter sets it to 0,
            // giving true; a text with only digits stays at 2 and returns the default.
            return result != 1 ? isDefaultRtl() : false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Only type 5 has its own text: the marker string when active, otherwise the target's
        // string form.
        switch (this.type) {
            case 5:
                return this.active ? "FALL_THROUGH" : String.valueOf(this.target);
            default:
                return super.toString();
        }
    }
}
