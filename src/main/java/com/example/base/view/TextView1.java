/*
 * A vertical block of two texts, a count above and a caption below, inflated from a layout into
 * this LinearLayout. The texts come from custom XML attributes when built from a layout, and the
 * top text can be changed later.
 */
package com.example.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.base.R;

/**
 * @description 统计块：上面数量，下面说明文字
 */
public class TextView1 extends LinearLayout {
    private TextView tv_top;
    private TextView tv_bottom;

    /**
     * Built in code, this reads no attributes, so the texts are the ones in the inflated layout.
     */
    public TextView1(Context context) {
        super(context);
        init(context);
    }

    public TextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextView1);
        // An attribute not set in XML gives null, which setText shows as empty text.
        tv_top.setText(array.getString(R.styleable.TextView1_tv1TopText));
        tv_bottom.setText(array.getString(R.styleable.TextView1_tv1BottomText));
        // The TypedArray must be recycled once it has been read.
        array.recycle();
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Passing this as the root attaches the inflated views to this layout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_text_view_1, this);
        tv_top = findViewById(R.id.tv_top);
        tv_bottom = findViewById(R.id.tv_bottom);
    }

    public void setTopText(String text) {
        tv_top.setText(text);
    }
}
