/*
 * Detects the soft keyboard from layout changes alone. A global layout listener on the decor view
 * compares the window's visible display height with the last stable height, and calls back when it
 * shrinks or grows by more than 200 px. setListener is the only entry point: it builds an
 * instance, whose layout callback keeps it alive, and the callback stays attached as long as the
 * decor view.
 */
package com.dranobex.shop.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard showing and hiding by watching the visible height of the activity's
 * decor view: a drop of more than 200 px counts as shown, a rise of more than 200 px as hidden.
 */
public class SoftKeyBoardListener {
    private View rootView;
    /**
     * Baseline visible height; 0 means not yet measured, and it moves only when a change passes
     * the threshold.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only records the baseline and never reports.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Changes of 200 px or less leave the baseline untouched; 2000 to 1200 reports
                // show with 800, then 1200 to 2000 reports hide with 800.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (listener != null) listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (listener != null) listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The listener field is filled after the constructor has registered the callback; the
        // instance itself is not returned.
        new SoftKeyBoardListener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
