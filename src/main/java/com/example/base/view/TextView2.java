/*
 * A vertical block that inflates a two-line layout: an amount on the top line and a caption on the
 * bottom line. The caption comes from the tv2BottomText attribute, and the amount shows 0.00 until
 * setTop is called.
 */
package com.example.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.base.R;

import java.util.Locale;

/**
 * @description 金额统计块：上面金额(保留两位小数)，下面说明文字
 */
public class TextView2 extends LinearLayout {
    private TextView tv_top;
    private TextView tv_bottom;

    public TextView2(Context context) {
        super(context);
        init(context);
    }

    public TextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // Only the XML constructor reads this attribute, and it must run after init has found
        // tv_bottom. A view built in code gets no caption from attributes.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextView2);
        tv_bottom.setText(array.getString(R.styleable.TextView2_tv2BottomText));
        array.recycle();
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_text_view_2, this);
        tv_top = findViewById(R.id.tv_top);
        tv_bottom = findViewById(R.id.tv_bottom);
        setTop(0);
    }

    /**
     * Shows the amount with two decimals, e.g. 12.5 as "12.50".
     */
    public void setTop(double amount) {
        // Locale.CHINA fixes the decimal separator as a dot on every device, so 1234.5 shows as
        // "1234.50" with no grouping.
        tv_top.setText(String.format(Locale.CHINA, "%.2f", amount));
    }
}
