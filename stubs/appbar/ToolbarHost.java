// Stand-in for the app-compat library's tool-bar action bar (package private there): its window
// callback and the path to its tool bar's menu view.
package appbar;

import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;

public class ToolbarHost {
    public final Window.Callback windowCallback;
    public final Wrapper toolbarWrapper;

    public ToolbarHost(Window.Callback windowCallback, ActionMenuView menuView) {
        this.windowCallback = windowCallback;
        this.toolbarWrapper = new Wrapper(new Bar(menuView));
    }

    /** Stands in for the decor tool-bar wrapper. */
    public static final class Wrapper {
        public final Bar a;

        public Wrapper(Bar bar) {
            this.a = bar;
        }
    }

    /** Stands in for the tool bar, which holds its menu view. */
    public static final class Bar {
        public final ActionMenuView c;

        public Bar(ActionMenuView menuView) {
            this.c = menuView;
        }
    }
}
