/*
 * Fixes the shared grid spacing at 10 dp; the column count still comes from the grid.
 */
package com.dranobex.shop.util;

import android.content.Context;

/**
 * Spacing of the category grid: an even 10 dp gap around and between the cells.
 */
public class PaceItemDecoration3 extends PaceItemDecoration11 {

    public PaceItemDecoration3(Context context) {
        super(context, 10);
    }
}
