/*
 * Gives scrollbars and scroll listeners an exact vertical offset when rows differ in height. Each
 * layout pass and each offset query records the pixel height of every attached child by adapter
 * position. The offset is the sum of recorded heights of all rows before the first visible one,
 * plus how far that row has moved above the top.
 */
package com.dranobex.shop.util;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * A vertical LinearLayoutManager whose scroll offset is exact for rows of different heights: it
 * remembers each laid-out row's height and sums those above the first visible row.
 */
public class LinearLayoutManagerOffset extends LinearLayoutManager {
    /**
     * Adapter position to last measured height; entries stay after rows are recycled, so rows
     * scrolled past still count.
     */
    private Map<Integer, Integer> heights = new HashMap<>();

    public LinearLayoutManagerOffset(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            heights.put(getPosition(child), child.getHeight());
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        // With no children, or no view for the first visible position, the offset is 0.
        if (getChildCount() == 0) return 0;
        int first = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(first);
        if (firstView == null) return 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            heights.put(getPosition(child), child.getHeight());
        }
        // getY() is negative once the row has moved up, so negating it adds the hidden part: rows
        // of 100 and 150 px above, third row at y = -40, gives 100 + 150 + 40 = 290.
        int offset = -(int) firstView.getY();
        for (int i = 0; i < first; i++) {
            Integer h = heights.get(i);
            // A row never laid out counts as 0, so after a jump the offset can fall short.
            offset += h == null ? 0 : h;
        }
        return offset;
    }
}
