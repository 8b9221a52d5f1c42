/*
 * Covers two uses of MenuCallback, chosen by constructor. Built from a DirectionAlgorithm and a
 * default, isRtl takes a string and a count of leading characters to inspect. With FIRST_STRONG,
 * the first strongly directional character decides, and the default is used when none appears.
 * Built from a kind and a ToolbarHost, it forwards submenu opening and menu closing to the host's
 * Window.Callback, with closing guarded by the active flag.
 */
package app.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appbar.ToolbarHost;
import bidi.DirectionAlgorithm;

@RunWith(RobolectricTestRunner.class)
public class MenuCallbackTest {

    @Test
    public void firstStrongCharacterDecidesTheDirection() {
        MenuCallback ltrDefault = new MenuCallback(DirectionAlgorithm.FIRST_STRONG, false);
        MenuCallback rtlDefault = new MenuCallback(DirectionAlgorithm.FIRST_STRONG, true);
        // The a comes before the Hebrew letter, so the result is left to right despite the
        // right-to-left default.
        assertFalse(rtlDefault.isRtl("ab\u05d0", 3));
        // The digit and the space are weak characters, so the Hebrew letter decides.
        assertTrue(ltrDefault.isRtl("1 \u05d0b", 4));
        // U+202E, the right-to-left override, counts as strongly right-to-left.
        assertTrue(ltrDefault.isRtl("\u202eab", 3));
        // With no strong character at all, the default true is returned.
        assertTrue(rtlDefault.isRtl("123", 3));
        // A count of 3 stops before the a, so the default false holds.
        assertFalse(ltrDefault.isRtl("123a", 3));
        assertTrue(new MenuCallback(null, true, 2).isRtl("", 0));
        // A count past the string's length is rejected.
        assertThrows(IllegalArgumentException.class, () -> ltrDefault.isRtl("ab", 3));
    }

    @Test
    public void menuEventsReachTheWindowCallbackAsTheActionBarPanel() {
        List<String> calls = new ArrayList<>();
        // The proxy records each call's method name and first argument, and answers true to
        // methods returning boolean.
        Window.Callback callback = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {Window.Callback.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + " " + args[0]);
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        ActionMenuView menuView = new ActionMenuView(RuntimeEnvironment.getApplication());
        MenuCallback menuCallback = new MenuCallback(1, new ToolbarHost(callback, menuView));
        MenuBuilder menu = new MenuBuilder(RuntimeEnvironment.getApplication());

        // Opening a submenu reports panel 108 and returns true.
        assertTrue(menuCallback.onOpenSubMenu(menu));
        menuCallback.onCloseMenu(menu, true);
        assertFalse(menuCallback.active);
        menuCallback.active = true;
        menuCallback.onCloseMenu(menu, true);
        // The flag is false again after the first close, and the close made while it is set adds
        // nothing, so the list holds a single onPanelClosed.
        assertEquals(List.of("onMenuOpened 108", "onPanelClosed 108"), calls);
        // Setting type to 5 is enough for toString to give FALL_THROUGH.
        menuCallback.type = 5;
        assertEquals("FALL_THROUGH", menuCallback.toString());
    }
}
