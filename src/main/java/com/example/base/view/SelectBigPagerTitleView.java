/*
 * A tab title for a MagicIndicator navigator that switches to larger bold text when its page is
 * selected and back to the normal size and weight when deselected.
 */
package com.example.base.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * @description 选中状态字体变大加粗
 */
public class SelectBigPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * The defaults of 15 and 14 apply unless the three-argument constructor supplies others;
     * setTextSize treats both values as sp.
     */
    private int selectTextSize = 15; // 选中状态
    private int textSize = 14; // 常态
    private Context mContext;

    public SelectBigPagerTitleView(Context context) {
        super(context);
        this.mContext = context;
    }

    public SelectBigPagerTitleView(Context context, int selectTextSize, int textSize) {
        super(context);
        this.mContext = context;
        this.selectTextSize = selectTextSize;
        this.textSize = textSize;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextSize(selectTextSize);
        setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(textSize);
        setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }
}
