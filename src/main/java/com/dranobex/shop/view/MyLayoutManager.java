/*
 * Makes a LinearLayoutManager page one item per screen. Attaching to a RecyclerView also attaches
 * the PagerSnapHelper and registers this manager for child attach and detach events. Each scroll
 * step records its direction in mDrift, which the detach callback passes on as whether the page
 * left going forward. When scrolling stops, the snapped view's position is reported as selected,
 * with a flag for the last item. The listener must be set before the first child attaches to hear
 * onInitComplete.
 */
package com.dranobex.shop.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Full-page list paging (one video per screen): a PagerSnapHelper snaps to single pages, and the
 * listener hears when the first page is attached, when a page leaves the screen and which page
 * the list settles on.
 */
public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * Set in onAttachedToWindow; until then detach events are not reported.
     */
    private RecyclerView mRecyclerView;
    /**
     * Sign of the last scroll: positive when moving to the next page.
     */
    private int mDrift;

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Reporting only on idle means a fling reports the page it settles on, not every page
        // passed.
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            View view = mPagerSnapHelper.findSnapView(this);
            // No snap view exists for an empty list, so nothing is reported.
            if (view == null) return;
            int position = getPosition(view);
            mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Both scroll overrides write the same field, so vertical and horizontal paging work
        // alike.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // A child count of 1 means the first page has just attached during the first layout.
        if (mOnViewPagerListener != null && getChildCount() == 1) {
            mOnViewPagerListener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (mOnViewPagerListener != null && mRecyclerView != null) {
            // mDrift >= 0 covers forward scrolls and the no-scroll-yet case; the position is
            // NO_POSITION if the view's item was already removed.
            mOnViewPagerListener.onPageRelease(mDrift >= 0, mRecyclerView.getChildAdapterPosition(view));
        }
    }
}
