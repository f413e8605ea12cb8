/*
 * Converts the dp spacings to pixels once and gives them to RecyclerView as per-item offsets.
 */
package com.example.base.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for vertical lists, all in dp: top above every item, leftRight on both sides of every
 * item, and lastBottom below the last item.
 */
public class PaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int top;
    private final int leftRight;
    private final int lastBottom;

    public PaceItemDecoration(Context context, int top, int leftRight, int lastBottom) {
        // Uses the density of the given context at construction, so 10 dp at density 3 becomes 30
        // px.
        this.top = ScreenUtils.dip2px(context, top);
        this.leftRight = ScreenUtils.dip2px(context, leftRight);
        this.lastBottom = ScreenUtils.dip2px(context, lastBottom);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the top gap, so there is a gap above the first item too, and items are
        // spaced by top alone.
        outRect.top = top;
        outRect.left = leftRight;
        outRect.right = leftRight;
        int position = parent.getChildAdapterPosition(view);
        // Only the item at the last adapter position gets bottom space. The check uses the state's
        // item count, so it moves when items are added.
        outRect.bottom = position == state.getItemCount() - 1 ? lastBottom : 0;
    }
}
