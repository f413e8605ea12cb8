/*
 * Puts a fixed vertical gap above each chat item and one more below the last.
 */
package com.dranobex.shop.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the chat message list: 16 dp above every message and below the last one.
 */
public class PaceItemDecoration10 extends RecyclerView.ItemDecoration {
    private int space;

    public PaceItemDecoration10(Context context) {
        // Converts 16 dp to pixels, rounded to nearest: density 2.75 gives 44 + 0.5, cast to 44.
        space = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;
        // Only the final adapter position gets a bottom gap.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) outRect.bottom = space;
    }
}
