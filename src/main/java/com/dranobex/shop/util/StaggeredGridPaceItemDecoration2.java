/*
 * Gives each item of a two-column staggered grid only inner side offsets and a top gap from the
 * second row on.
 */
package com.dranobex.shop.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing for a two-column staggered grid inside a padded container: a gap (in px) only between
 * the columns and between rows, none on the outer sides.
 */
public class StaggeredGridPaceItemDecoration2 extends RecyclerView.ItemDecoration {
    private int space;

    public StaggeredGridPaceItemDecoration2(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int span = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // With space 16 each column gives 8 px inward, making the columns 16 px apart while the
        // outer edges keep zero.
        outRect.left = span == 0 ? 0 : space / 2;
        outRect.right = span == 0 ? space / 2 : 0;
        // Items from position 2 get a top gap instead of a bottom gap, so nothing appears above
        // the first row or below the last.
        if (parent.getChildAdapterPosition(view) >= 2) outRect.top = space;
    }
}
