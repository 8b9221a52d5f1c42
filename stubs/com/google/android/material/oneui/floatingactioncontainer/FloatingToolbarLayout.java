// Stands in for the phone maker's UI library container that floats a toolbar over a scrolling
// screen (not available outside its devices). It lays out its children like a FrameLayout and
// keeps the scroll view it follows.
package com.google.android.material.oneui.floatingactioncontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

public class FloatingToolbarLayout extends FrameLayout {
    private NestedScrollView mNestedScrollView;

    public FloatingToolbarLayout(Context context) {
        super(context);
    }

    public FloatingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedScrollView(NestedScrollView nestedScrollView) {
        mNestedScrollView = nestedScrollView;
    }

    public NestedScrollView getNestedScrollView() {
        return mNestedScrollView;
    }
}
