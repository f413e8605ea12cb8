/*
 * Shows two stacked texts separated by a spacer, styled from the textview1 styleable. init
 * inflates view_text_view_3 and finds the three views. setViewInfo, run only by the attribute
 * constructors, sets each text's content, size and color, the top text's weight and the spacer
 * height, then recycles the TypedArray. setTop and setBottom change the texts afterwards.
 */
package com.dranobex.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranobex.shop.R;
import com.example.base.utils.ScreenUtils;

public class TextView3 extends LinearLayout {
    private Context mContext;
    private TextView tv_top;
    private View view_space;
    private TextView tv_bottom;

    public TextView3(Context context) {
        super(context);
        init(context);
    }

    public TextView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setViewInfo(context, attrs);
    }

    public TextView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setViewInfo(context, attrs);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_text_view_3, this);
        tv_top = (TextView) findViewById(R.id.tv_top);
        view_space = findViewById(R.id.view_space);
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);
    }

    private void setViewInfo(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.textview1);

        //顶部文字
        String topString = array.getString(7);
        tv_top.setText(topString);
        //顶部字体大小
        int topTextSize = array.getDimensionPixelSize(6, ScreenUtils.sp2px(context, 14.0F));
        tv_top.setTextSize(ScreenUtils.px2sp(context, topTextSize));
        //顶部字体是否加粗
        boolean typefaceTop = array.getBoolean(4, false);
        // Bold is set on the paint's typeface, and only for the top text; the bottom text keeps
        // its layout typeface.
        tv_top.getPaint().setTypeface(typefaceTop ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        //顶部字体颜色
        int topTextColor = array.getColor(5, mContext.getResources().getColor(R.color.color999999));
        tv_top.setTextColor(topTextColor);


        int spaceHeight = array.getInt(0, 0);
        // Changes the height in place during construction, before the first layout; the default 0
        // collapses the spacer.
        view_space.getLayoutParams().height = ScreenUtils.dip2px(mContext, spaceHeight);

        //底部文字
        String bottomString = array.getString(3);
        tv_bottom.setText(bottomString);
        //底部字体大小
        int bottomTextSize = array.getDimensionPixelSize(2, ScreenUtils.sp2px(context, 14.0F));
        tv_bottom.setTextSize(ScreenUtils.px2sp(context, bottomTextSize));
        //底部字体颜色
        int bottomTextColor = array.getColor(1, mContext.getResources().getColor(R.color.color999999));
        tv_bottom.setTextColor(bottomTextColor);

        // Recycling after the last read returns the array; no reads may follow it.
        array.recycle();
    }

    public void setTop(String message) {
        tv_top.setText(message);
    }

    public void setBottom(String message) {
        tv_bottom.setText(message);
    }
}
