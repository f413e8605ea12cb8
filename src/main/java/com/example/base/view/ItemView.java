/*
 * Renders a settings-style row with a left label, middle and right texts, an optional right icon
 * and a bottom divider, all inflated from view_item and styled from XML attributes. init looks up
 * the child views and keeps the context; setViewInfo then reads the attributes and applies them,
 * so it must run after init. The one-argument constructor skips setViewInfo and leaves the layout
 * as inflated. The text views, icon and divider are public fields, so callers can restyle them
 * after construction.
 */
package com.example.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.base.R;
import com.example.base.utils.ScreenUtils;

/**
 * @description 自定义Item
 */
public class ItemView extends LinearLayout {
    private LinearLayout LLBody;
    public TextView tvLeft, tvMiddle, tvRight;
    public ImageView ivRight;
    public View viewLine;
    private Context mContext;

    public ItemView(Context context) {
        super(context);
        init(context);
    }

    public ItemView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setViewInfo(context, attrs);
    }

    public ItemView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        //读取自定义属性
        setViewInfo(context, attrs);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_item, this);
        LLBody = findViewById(R.id.LLBody);
        tvLeft = findViewById(R.id.tvLeft);
        tvMiddle = findViewById(R.id.tvMiddle);
        tvRight = findViewById(R.id.tvRight);
        ivRight = findViewById(R.id.ivRight);
        viewLine = findViewById(R.id.viewLine);

    }

    private void setViewInfo(Context context, @Nullable AttributeSet attrs) {
        //resource ID 并将这些属性的具体参数从其中取出
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        // bg_Color is an integer code that selects a background drawable for the body, not a color
        // value: 1 and 3 pick top-rounded drawables, 2 and 4 bottom-rounded ones, 5 a fully
        // rounded one, and 0 or any unknown code the same default drawable.
        int bgColor = typedArray.getInt(R.styleable.ItemView_bg_Color, 0);
        // margin01 and tvLeftwidth are plain integers in dp, 12 and 100 by default, each converted
        // with dip2px where it is used.
        int margin01 = typedArray.getInt(R.styleable.ItemView_margin01, 12);
        String textViewLeft = typedArray.getString(R.styleable.ItemView_tvLeft);
        int tvLeftColor = typedArray.getColor(R.styleable.ItemView_tvLeftColor,
                getContext().getResources().getColor(R.color.color333333));
        // Text sizes are read in pixels, with 14sp converted to pixels as the fallback, and are
        // converted back to sp when applied because TextView.setTextSize(float) takes sp.
        int tvLeftSize = typedArray.getDimensionPixelSize(R.styleable.ItemView_tvLeftSize,
                ScreenUtils.sp2px(getContext(), 14));
        boolean tvLeftBold = typedArray.getBoolean(R.styleable.ItemView_tvLeftBold, false);
        int tvLeftWidth = typedArray.getInt(R.styleable.ItemView_tvLeftwidth, 100);

        String textViewMiddle = typedArray.getString(R.styleable.ItemView_tvMiddle);
        int tvMiddleSize = typedArray.getDimensionPixelSize(R.styleable.ItemView_tvMiddleSize,
                ScreenUtils.sp2px(getContext(), 12));
        int tvMiddleColor = typedArray.getColor(R.styleable.ItemView_tvMiddleColor, getContext().getResources().getColor(R.color.color333333));

        String textViewRight = typedArray.getString(R.styleable.ItemView_tvRight);
        int tvRightColor = typedArray.getColor(R.styleable.ItemView_tvRightColor, getContext().getResources().getColor(R.color.color666666));
        int tvRightSize = typedArray.getDimensionPixelSize(R.styleable.ItemView_tvRightSize,
                ScreenUtils.sp2px(getContext(), 14));

        int iconRes = typedArray.getResourceId(R.styleable.ItemView_ivRight, 0);
        // The divider is shown unless the attribute is explicitly false.
        boolean viewLineShow = typedArray.getBoolean(R.styleable.ItemView_viewLine, true);


        //设置背景
        if (bgColor == 0) {
            LLBody.setBackgroundResource(R.drawable.bg_select_layout_new);
        } else if (bgColor == 1) {
            LLBody.setBackgroundResource(R.drawable.bg_select_layout_top_4);
        } else if (bgColor == 3) {
            LLBody.setBackgroundResource(R.drawable.bg_select_layout_top_8);
        } else if (bgColor == 2) {
            LLBody.setBackgroundResource(R.drawable.bg_select_layout_bottom_4);
        } else if (bgColor == 4) {
            LLBody.setBackgroundResource(R.drawable.bg_select_layout_bottom_8);
        } else if (bgColor == 5) {
            LLBody.setBackgroundResource(R.drawable.bg_select_layout_r8);
        } else {
            LLBody.setBackgroundResource(R.drawable.bg_select_layout_new);
        }
        //设置边距
        if (margin01 != 0) {
            // A non-zero margin becomes the body's left and right padding and the divider's left
            // margin, so the divider starts where the text does; the divider also gets a fixed
            // height of 0.6dp here. With 0, padding and divider keep their layout values.
            LLBody.setPadding(ScreenUtils.dip2px(mContext, margin01), 0, ScreenUtils.dip2px(mContext, margin01), 0);
            LinearLayout.LayoutParams layoutItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dip2px(mContext, 0.6));
            layoutItemParams.setMargins(ScreenUtils.dip2px(mContext, margin01), 0, 0, 0);
            viewLine.setLayoutParams(layoutItemParams);

        }
        //设置左边边长度
        if (tvLeftWidth != 0) {
            // The cast relies on tvLeft's parent in view_item being a LinearLayout; a width of 0
            // keeps the layout's own width.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvLeft.getLayoutParams();
            layoutParams.width = ScreenUtils.dip2px(mContext, tvLeftWidth);
            tvLeft.setLayoutParams(layoutParams);
        }

        //设置文字
        if (!TextUtils.isEmpty(textViewLeft)) {
            // Color, size and boldness of the left text are applied only when left text is given,
            // so without it the layout's styling stays. Fake bold thickens the strokes through the
            // Paint instead of switching the typeface.
            tvLeft.setText(textViewLeft);
            tvLeft.setTextColor(tvLeftColor);
            tvLeft.setTextSize(ScreenUtils.px2sp(getContext(), tvLeftSize));
            tvLeft.getPaint().setFakeBoldText(tvLeftBold);
        }
        if (!TextUtils.isEmpty(textViewMiddle)) {
            tvMiddle.setText(textViewMiddle);
        }
        // Unlike the left and right texts, the middle color and size are applied even when no
        // middle text is set.
        tvMiddle.setTextColor(tvMiddleColor);
        tvMiddle.setTextSize(ScreenUtils.px2sp(getContext(), tvMiddleSize));

        if (!TextUtils.isEmpty(textViewRight)) {
            tvRight.setText(textViewRight);
            tvRight.setTextColor(tvRightColor);
            tvRight.setTextSize(ScreenUtils.px2sp(getContext(), tvRightSize));
        }
        if (iconRes != 0) {
            // The icon is shown only when a resource id was given; otherwise GONE removes it from
            // the layout so it takes no space.
            ivRight.setImageResource(iconRes);
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }
        viewLine.setVisibility(viewLineShow ? View.VISIBLE : View.GONE);

    }
}
