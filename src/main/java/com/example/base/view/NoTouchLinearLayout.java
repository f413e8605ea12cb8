/*
 * Blocks touch input for everything inside this LinearLayout: it intercepts every touch event so
 * children never receive one, and declines to handle the events itself.
 */
package com.example.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * @description 拦截所有触摸事件，不分发给子view
 */
public class NoTouchLinearLayout extends LinearLayout {


    public NoTouchLinearLayout(Context context) {
        super(context);
    }

    public NoTouchLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean dispatchGenericFocusedEvent(MotionEvent event) {
        return super.dispatchGenericFocusedEvent(event);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //直接返回true  所有事件都由当前ViewGroup拦截  不会将事件交接给子view
        return true;
    }

    /**
     * Returning false for the down event means the rest of that gesture is not delivered here, and
     * the touch is passed back to the parent views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //不消费事件
        return  false;
    }
}
