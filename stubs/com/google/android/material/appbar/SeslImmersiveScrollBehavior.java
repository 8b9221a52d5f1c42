// Stand-in for the phone maker's UI library's immersive-scroll behaviour of an app bar (it hides
// the system bars as the bar collapses). Plain stand-in: whether immersive scroll is on comes from
// setImmersive, which a test or the launcher calls.
package com.google.android.material.appbar;

public class SeslImmersiveScrollBehavior extends AppBarLayout.Behavior {
    /** Told whether immersive scroll is on after the window insets change; may be null. */
    public Listener F;
    private boolean immersive;
    public boolean insetsDirty;

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    /** Whether immersive scroll is on. */
    public boolean t() {
        return immersive;
    }

    /** Marks the stored insets as stale after an insets change. */
    public void O() {
        insetsDirty = true;
    }

    /** Takes the new insets in. */
    public void a0() {
        insetsDirty = false;
    }

    public interface Listener {
        void h(boolean immersive);
    }
}
