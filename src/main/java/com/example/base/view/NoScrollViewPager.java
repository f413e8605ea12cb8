/*
 * Stops the pager from reacting to swipes by refusing touch events at both stages, and makes
 * setCurrentItem(int) jump without animation. setCurrentItem(int, boolean) can still animate a
 * change.
 */
package com.example.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * @description 禁止左右滑动的ViewPager，只能通过setCurrentItem切换页面
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means a touch is never consumed, so a drag does not move the pages.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets the pages' own children still get their touches.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Tab switches jump straight to the page without the sliding animation.
        super.setCurrentItem(item, false);
    }
}
