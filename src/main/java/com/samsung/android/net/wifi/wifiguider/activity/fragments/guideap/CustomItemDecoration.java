/*
 * Draws a divider under each visible RecyclerView row except the adapter's last one.
 * getItemOffsets reserves the divider's intrinsic height below each such row, and onDrawOver
 * paints the drawable into that gap across the parent's width inside its horizontal padding. Both
 * methods use the same last-position test, so the reserved space and the drawing stay matched.
 */
package com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public CustomItemDecoration(@NonNull Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // getAbsoluteAdapterPosition can give -1 for a row that is being removed. That only equals
        // the last index when the adapter is empty, so such rows otherwise still get the gap.
        int position = parent.getChildViewHolder(view) != null
                ? parent.getChildViewHolder(view).getAbsoluteAdapterPosition()
                : -1;
        if (position != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int lastItemPosition = parent.getAdapter().getItemCount() - 1;

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildViewHolder(view) != null
                    ? parent.getChildViewHolder(view).getAbsoluteAdapterPosition()
                    : -1;

            if (position != lastItemPosition) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                int top = view.getBottom();
                // For a row whose bottom is 200 and a 2 px divider, the divider fills 200 to 202,
                // which is the space getItemOffsets added.
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
