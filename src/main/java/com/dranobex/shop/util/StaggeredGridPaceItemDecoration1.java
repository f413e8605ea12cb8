/*
 * Gives each item of a two-column staggered grid side offsets by column and a bottom gap, adding a
 * top gap to the first two positions so the top edge matches the rest.
 */
package com.dranobex.shop.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing for a two-column staggered grid that fills the screen: a gap (in px) on the outer sides,
 * between the columns and between rows, including above the first row.
 */
public class StaggeredGridPaceItemDecoration1 extends RecyclerView.ItemDecoration {
    private int space;

    public StaggeredGridPaceItemDecoration1(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int span = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // Outer side full, inner side half, so with space 24 the middle gap is 12 + 12 = 24.
        outRect.left = span == 0 ? space : space / 2;
        outRect.right = span == 0 ? space / 2 : space;
        // Positions 0 and 1 are taken as the first row; their top gap plus each bottom gap keeps
        // every row gap equal.
        if (parent.getChildAdapterPosition(view) < 2) outRect.top = space;
        outRect.bottom = space;
    }
}
