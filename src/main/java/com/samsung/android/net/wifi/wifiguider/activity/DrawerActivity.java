/*
 * Provides an activity frame with a collapsing app bar, a toolbar and a nested scroll area;
 * content passed to setContentView is placed into its content container. onCreate builds the
 * frame, creates the shared FoldStateManager once, applies a fold-policy height setting, installs
 * a window insets listener and starts tracking the fold state. onDestroy unregisters the fold
 * listener. Window insets drive the side padding and the app bar height, using the folded flag
 * that the listener keeps up to date. onResume toggles full screen for small landscape windows.
 */
package com.samsung.android.net.wifi.wifiguider.activity;

import androidx.core.graphics.Insets;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import fold.FoldPolicy;
import fold.FoldPolicyImpl;
import fold.FoldStateManager;
import policy.FoldPolicies;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.net.wifi.wifiguider.R;
import com.samsung.android.net.wifi.wifiguider.activity.utils.Utils;
import com.samsung.android.view.SemWindowManager;

import java.util.concurrent.locks.ReentrantLock;

public class DrawerActivity extends AppCompatActivity {
    private NestedScrollView mNestedScrollView;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    private Context mContext;
    /**
     * Created lazily and registered once; the same instance is passed to unregister in onDestroy.
     */
    private SemWindowManager.FoldStateListener mFoldStateListener = null;
    /**
     * Kept current by the fold listener and read each time insets are applied.
     */
    private boolean mIsFolded;
    /**
     * Read once per instance from the floating feature flag, then passed together with mIsFolded
     * to decide the app bar padding.
     */
    private boolean mIsFoldable = SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD");

    /**
     * Sets FLAG_FULLSCREEN only outside multi-window, in landscape, with a smallest width below
     * 420dp, and clears it otherwise, so rotating back removes it. Example: a 411dp phone in
     * landscape goes full screen, while a 600dp tablet does not.
     */
    private void applyLandscapeFullScreen() {
        Configuration configuration = getResources().getConfiguration();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        if (!isInMultiWindowMode() && configuration.smallestScreenWidthDp < 420 && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        // Calls a vendor method by name through Utils; none of the attribute changes apply until
        // setAttributes below.
        Utils.callVendorMethod(attr, "semAddExtensionFlags", new Class<?>[] {int.class}, 1);
        getWindow().setAttributes(attr);
    }

    /**
     * Pads the content by the list margin plus the system bar insets and, when Utils allows,
     * resizes the app bar. The insets object is returned unchanged.
     */
    private WindowInsetsCompat applyInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // combined inset type mask
        final Insets systemBars = windowInsetsCompat.getInsets(647);

        int listSideMargin = Utils.getListHorizontalPadding(mContext, systemBars);
        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinator);

        // Because && binds tighter than ||, padding applies in every layout except split mode in
        // landscape outside a popup window.
        if (!Utils.isSplitMode(mContext) && !Utils.isPopupWindow(mContext)
                || Utils.isPortrait(mContext)
                || (Utils.isSplitMode(mContext) && !Utils.isLandscape(mContext))
                || Utils.isPopupWindow(mContext)) {
            // Tablets pad the scroll view and other devices pad the whole coordinator; both add
            // listSideMargin to each side inset. Example: a margin of 24, a left inset of 0 and a
            // right inset of 48 give 24 left and 72 right.
            if (Utils.isTablet()) {
                mNestedScrollView.setPadding(
                        listSideMargin + systemBars.left,
                        0,
                        listSideMargin + systemBars.right,
                        0
                );
            } else {
                coordinatorLayout.setPadding(
                        listSideMargin + systemBars.left,
                        0,
                        listSideMargin + systemBars.right,
                        0
                );
            }
        }

        if (Utils.shouldAdjustBarPadding(
                mContext, mIsFoldable, mIsFolded
        )) {
            // App bar height is the tablet dimension plus the top inset, so the bar clears the
            // status bar.
            mAppBarLayout.getLayoutParams().height = mAppBarLayout.getResources().getDimensionPixelSize(R.dimen.sesl_tablet_app_bar_layout_height) + systemBars.top;
            mAppBarLayout.requestLayout();

            FloatingToolbarLayout floatingToolbarLayout = findViewById(R.id.floating_toolbar);
            // The floating toolbar is pushed down by the same top inset and bound to the scroll
            // view.
            floatingToolbarLayout.setPadding(0, systemBars.top, 0, 0);
            floatingToolbarLayout.setNestedScrollView(mNestedScrollView);
        }

        return windowInsetsCompat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.setContentView is needed because this class's own override inflates into the
        // content frame, which exists only after activity_drawer is set.
        super.setContentView(R.layout.activity_drawer);

        mContext = this;

        mNestedScrollView = findViewById(R.id.nested_scroll_view);
        Utils.callVendorMethod(mNestedScrollView, "seslSetFadingEdgeEnabled", new Class<?>[] {boolean.class}, true);

        mToolbar = findViewById(R.id.toolbar);

        setSupportActionBar(mToolbar);

        mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);

        mAppBarLayout = findViewById(R.id.appbar_layout);
        mAppBarLayout.setExpanded(false);

        Context context = getApplicationContext();
        // shared fold state manager, created once under its lock
        if (FoldStateManager.instance == null) {
            ReentrantLock lock = FoldStateManager.lock;
            lock.lock();
            try {
                if (FoldStateManager.instance == null) {
                    Context appContext = context.getApplicationContext();
                    FoldPolicyImpl policyImpl = FoldPolicies.create(appContext);
                    FoldStateManager.instance = new FoldStateManager(appContext, policyImpl);
                }
            } finally {
                lock.unlock();
            }
        }
        FoldPolicy policy = FoldStateManager.instance.policy;
        // A missing policy counts as not applicable.
        boolean isApplicable = policy != null ? ((FoldPolicyImpl) policy).isApplicable(this) : false;

        if (isApplicable) {
            // Reflective vendor call on the app bar; it runs only when the fold policy applies to
            // this activity.
            Utils.callVendorMethod(mAppBarLayout, "seslSetCustomHeightProportion", new Class<?>[] {boolean.class, float.class}, true, 0.0F);
        }

        // Runs once, after the first layout pass: it clears the app bar padding, then removes
        // itself so later layouts keep any padding set afterwards.
        mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getAppBarLayout(DrawerActivity.this).setPadding(0, 0, 0, 0);
                getAppBarLayout(DrawerActivity.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        mCollapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.CollapsingToolbarLayoutExpandTextStyle);

        mToolbar.setTitleTextAppearance(getApplicationContext(), R.style.ToolbarTitleTextStyle);

        // Lets the window draw under the system bars, which is why applyInsets adds the inset
        // values to the padding.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        ViewCompat.setOnApplyWindowInsetsListener(
                getWindow().getDecorView(),
                (v, insets) -> applyWindowInsets(this, v, insets)
        );

        // The initial fold state is read before the listener is registered, so applyInsets has a
        // value before the first callback arrives.
        mIsFolded = SemWindowManager.getInstance().isFolded();
        registerFoldStateChangeListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyLandscapeFullScreen();
    }

    @Override
    public void onDestroy() {
        // The fold state manager outlives the activity, so its listener is released here.
        SemWindowManager.getInstance().unregisterFoldStateListener(mFoldStateListener);
        super.onDestroy();
    }

    /**
     * Expanding and then collapsing without animation leaves the app bar collapsed while the
     * content returns to the top.
     */
    public void scrollToTop() {
        mNestedScrollView.scrollTo(0, 0);
        mAppBarLayout.setExpanded(true, false);
        mAppBarLayout.setExpanded(false, false);
    }

    @Override
    public void setContentView(int resId) {
        ViewGroup frameLayout = findViewById(R.id.content);
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        LayoutInflater.from(this).inflate(resId, frameLayout);
    }

    @Override
    public void setContentView(View view) {
        ViewGroup frameLayout = findViewById(R.id.content);
        frameLayout.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        ViewGroup frameLayout = findViewById(R.id.content);
        frameLayout.addView(view, params);
    }

    public void setNestedScroll(int x, int y) {
        mNestedScrollView.scrollTo(x, y);
    }

    public int getNestedScrollX() {
        return mNestedScrollView.getScrollX();
    }

    public int getNestedScrollY() {
        return mNestedScrollView.getScrollY();
    }

    /**
     * A null or empty title becomes an empty string, and a title wrapped in double quotes loses
     * them; for example, "Home" in quotes becomes Home. A lone quote character is kept, because
     * the length must exceed 1.
     */
    public void setToolbarTitle(String title) {
        if (title == null || title.length() == 0) {
            title = "";
        } else {
            int length = title.length();
            if (length > 1 && title.charAt(0) == '\"' && title.charAt(length - 1) == '\"') {
                title = title.substring(1, length - 1);
            }
        }
        mCollapsingToolbarLayout.setTitle(title);
        mCollapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.CollapsingToolbarLayoutExpandTextStyle);
        mToolbar.setTitle(title);
        setSupportActionBar(mToolbar);
    }

    public String getToolbarTitle() {
        return mToolbar.getTitle().toString();
    }

    /**
     * Registers at most once per instance because it checks for an existing listener; the table
     * mode callback does nothing.
     */
    private void registerFoldStateChangeListener() {
        if (mFoldStateListener == null) {
            mFoldStateListener =
                    new SemWindowManager.FoldStateListener() {
                        @Override
                        public void onFoldStateChanged(boolean folded) {
                            setIsFolded(DrawerActivity.this, folded);
                        }

                        @Override
                        public void onTableModeChanged(boolean isTableTopMode) {
                        }
                    };
            SemWindowManager.getInstance().registerFoldStateListener(mFoldStateListener, null);
        }
    }

    /**
     * Static bridge that lets the insets lambda in onCreate reach applyInsets.
     */
    public static WindowInsetsCompat applyWindowInsets(DrawerActivity drawerActivity, View view, WindowInsetsCompat windowInsetsCompat) {
        return drawerActivity.applyInsets(view, windowInsetsCompat);
    }

    /**
     * Used by the one-shot layout listener to reach the app bar.
     */
    public static AppBarLayout getAppBarLayout(DrawerActivity drawerActivity) {
        return drawerActivity.mAppBarLayout;
    }

    /**
     * Called by the fold listener; the new value is used the next time applyInsets runs.
     */
    public static void setIsFolded(DrawerActivity drawerActivity, boolean folded) {
        drawerActivity.mIsFolded = folded;
    }
}
