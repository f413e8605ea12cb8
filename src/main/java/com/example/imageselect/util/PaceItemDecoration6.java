/*
 * Gives every RecyclerView item the same pixel inset on all four sides, converted once from dp
 * when the decoration is built.
 */
package com.example.imageselect.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：每个item四周各留space dp，相邻两项之间为2倍
 */
public class PaceItemDecoration6 extends RecyclerView.ItemDecoration {
    private int space;

    public PaceItemDecoration6(Context context, int spaceDp) {
        // The + 0.5f makes the cast round to the nearest pixel: 5 dp at density 1.5 gives 7.5 +
        // 0.5, so 8 px.
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
