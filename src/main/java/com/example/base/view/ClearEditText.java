/*
 * An EditText with a clear icon in the right compound drawable slot. The icon is shown only while
 * the field has text, and a tap released on it empties the field. onTextChanged keeps the icon in
 * step with the text, and onTouchEvent checks for taps on the icon's area.
 */
package com.example.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.example.base.R;

/**
 * @description 带清除按钮的输入框：有内容时右侧显示清除图标，点击清空
 */
public class ClearEditText extends AppCompatEditText {
    /**
     * The icon that is put back each time text appears, kept even while it is removed from the
     * view.
     */
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A right drawable set in the layout is used as the clear icon; otherwise the default one.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.icon_edit_clear);
        }
        // setCompoundDrawables uses the bounds exactly as set, so without this the icon would have
        // no size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Text given in the layout shows the icon from the start.
        setClearIconVisible(length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] ds = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(ds[0], ds[1], visible ? mClearDrawable : null, ds[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap released over the icon area (right padding plus icon width) clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled() && getCompoundDrawables()[2] != null) {
            // The area runs from where the drawable padding and icon begin up to where the right
            // padding starts. It is only checked while the icon is shown.
            boolean touchIcon = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchIcon) {
                setText("");
                // Consuming the event keeps the tap on the icon from being handled by the text
                // field.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Also called from the super constructor before init ran, hence the null check.
        if (mClearDrawable != null) {
            setClearIconVisible(s.length() > 0);
        }
    }
}
