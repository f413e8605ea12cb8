/*
 * Spreads one pixel gap across grid cells so outer edges, column gaps and row gaps all match.
 * Column comes from the adapter position and the span count of the attached GridLayoutManager.
 */
package com.dranobex.shop.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a GridLayoutManager: the same gap (in dp) between columns, between rows and
 * along the outer edges, with every column kept the same width.
 */
public class PaceItemDecoration11 extends RecyclerView.ItemDecoration {
    private int space;

    public PaceItemDecoration11(Context context, int spaceDp) {
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The cast requires a GridLayoutManager, and position % spanCount is the column only when
        // every item takes one span.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = position % spanCount;
        // With 3 columns and space 30: column 0 gets 30/10, column 1 gets 20/20, column 2 gets
        // 10/30, so each cell loses 40 and neighbours sum to 30.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Only the first row gets a top gap; each row's bottom gap also serves as the gap to the
        // next row.
        if (position < spanCount) outRect.top = space;
        outRect.bottom = space;
    }
}
