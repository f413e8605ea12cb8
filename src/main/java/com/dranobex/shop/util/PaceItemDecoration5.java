/*
 * Fixes the shared grid spacing at 8 dp; the column count still comes from the grid.
 */
package com.dranobex.shop.util;

import android.content.Context;

/**
 * Spacing of the two-column video grid: an even 8 dp gap around and between the cells.
 */
public class PaceItemDecoration5 extends PaceItemDecoration11 {

    public PaceItemDecoration5(Context context) {
        super(context, 8);
    }
}
