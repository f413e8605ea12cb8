/*
 * Gives each item of a two-column staggered grid left and right offsets by the column it landed
 * in, plus a bottom gap, leaving the top edge flush.
 */
package com.dranobex.shop.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing for a two-column staggered grid: a gap (in px) on the outer sides, between the columns
 * and below every item; nothing above the first row.
 */
public class StaggeredGridPaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public StaggeredGridPaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getSpanIndex is the column actually used, which in a staggered grid need not follow
        // position parity.
        int span = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // Outer side full, inner side half, mirrored by column: with space 20 the halves meet as a
        // 20 px middle gap matching the 20 px edges.
        outRect.left = span == 0 ? space : space / 2;
        outRect.right = span == 0 ? space / 2 : space;
        outRect.bottom = space;
    }
}
