/*
 * A single row view that inflates view_item10 into itself and caches its children in init. When
 * built from XML, setViewInfo then reads the ItemView attributes and applies padding, left-label
 * width, the three texts with their styling, the right icon and the bottom divider. The
 * one-argument constructor skips attributes, so layout defaults stay. The public text and image
 * fields let callers change content afterwards.
 */
package com.dranobex.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranobex.shop.R;
import com.example.base.utils.ScreenUtils;

public class ItemView10 extends LinearLayout {

    private LinearLayout LLBody;


    public TextView tvStar;
    public TextView tvLeft;
    public TextView tvMiddle;
    public TextView tvRight;


    public ImageView ivRight;


    private View viewLine;

    private Context mContext;


    public ItemView10(Context context) {
        super(context);
        init(context);
    }

    public ItemView10(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run before setViewInfo, because setViewInfo writes to the children that init
        // looks up.
        init(context);
        setViewInfo(context, attrs);
    }

    public ItemView10(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        setViewInfo(context, attrs);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_item10, this);

        LLBody = findViewById(R.id.LLBody);

        tvStar = findViewById(R.id.tvStar);
        tvLeft = findViewById(R.id.tvLeft);
        tvMiddle = findViewById(R.id.tvMiddle);
        tvRight = findViewById(R.id.tvRight);

        ivRight = findViewById(R.id.ivRight);

        viewLine = findViewById(R.id.viewLine);

    }

    private void setViewInfo(Context context, AttributeSet attrs) {
        // Attributes are read by raw index into the ItemView styleable array, so each index must
        // match its declared order; anything missing from the XML falls back to the default given.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        /**
         * ******************************** LLBody ****************************************
         */
        //内边距 12
        int paddingDip = ta.getInt(4, 12);
        /**
         * ******************************** tvStar ****************************************
         */
        int starColor = ta.getColor(17, getContext().getResources().getColor(R.color.red6));
        tvStar.setTextColor(starColor);

        /**
         * ******************************** tvLeft ****************************************
         */
        String textLeft = ta.getString(6);
        int textColorLeft = ta.getColor(8, getContext().getResources().getColor(R.color.color333333));
        // Sizes come back in pixels; the 14sp default is converted to pixels too, so both paths
        // yield the same unit.
        int textSizeLeft = ta.getDimensionPixelSize(9, ScreenUtils.sp2px(getContext(), 14));
        boolean isBoldLeft = ta.getBoolean(7, false);
        // A width of 0, the default here, keeps the layout's own width for tvLeft.
        int textWidth = ta.getInt(10, 0);
        /**
         * ******************************** tvMiddle ****************************************
         */
        String textMiddle = ta.getString(11);
        int textColorMiddle = ta.getColor(12, getContext().getResources().getColor(R.color.color333333));
        int textSizeMiddle = ta.getDimensionPixelSize(13, ScreenUtils.sp2px(getContext(), 12));

        /**
         * ******************************** tvRight ****************************************
         */
        String textRight = ta.getString(14);
        int textColorRight = ta.getColor(15, getContext().getResources().getColor(R.color.color666666));
        int textSizeRight = ta.getDimensionPixelSize(16, ScreenUtils.sp2px(getContext(), 14));

        /**
         * ******************************** ivRight ****************************************
         */
        int idRight = ta.getResourceId(3, 0);

        /**
         * ******************************** viewLine ****************************************
         */
        boolean hasLine = ta.getBoolean(19, true);


        /**
         * ******************************** 设置****************************************
         */
        //内边距设置
        if (paddingDip != 0) {
            // Padding goes on the left and right only; a value of 0 skips this block and keeps the
            // layout's padding and divider.
            LLBody.setPadding(ScreenUtils.dip2px(mContext, paddingDip), 0, ScreenUtils.dip2px(mContext, paddingDip), 0);
            //重新设置线条宽度
            LinearLayout.LayoutParams paramsViewLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 0.6));
            paramsViewLine.setMargins(ScreenUtils.dip2px(mContext, paddingDip), 0, 0, 0);
            viewLine.setLayoutParams(paramsViewLine);
        }
        //tvLeft宽度
        if (textWidth != 0) {
            // The cast needs tvLeft's parent in the inflated layout to be a LinearLayout; any
            // other parent type throws ClassCastException here.
            LinearLayout.LayoutParams paramsLeft = (LinearLayout.LayoutParams) tvLeft.getLayoutParams();
            paramsLeft.width = ScreenUtils.dip2px(mContext, textWidth);
            tvLeft.setLayoutParams(paramsLeft);
        }
        // Color, size and bold are applied only with non-empty text, so styling attributes given
        // without text leave the layout's styling in place.
        if (!TextUtils.isEmpty(textLeft)) {
            tvLeft.setText(textLeft);
            tvLeft.setTextColor(textColorLeft);
            // TextView.setTextSize(float) takes sp, so the pixel size is converted back to sp
            // first.
            tvLeft.setTextSize(ScreenUtils.px2sp(getContext(), textSizeLeft));
            tvLeft.getPaint().setFakeBoldText(isBoldLeft);
        }

        if (!TextUtils.isEmpty(textMiddle)) {
            tvMiddle.setText(textMiddle);
            tvMiddle.setTextColor(textColorMiddle);
            tvMiddle.setTextSize(ScreenUtils.px2sp(getContext(), textSizeMiddle));
        }

        if (!TextUtils.isEmpty(textRight)) {
            tvRight.setText(textRight);
            tvRight.setTextColor(textColorRight);
            tvRight.setTextSize(ScreenUtils.px2sp(getContext(), textSizeRight));
        }

        // A resource id of 0 means no icon was given, and the icon is removed from layout with
        // GONE rather than left empty.
        if (idRight != 0) {
            ivRight.setImageResource(idRight);
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }

        // The divider shows unless the attribute explicitly sets it false.
        viewLine.setVisibility(hasLine ? View.VISIBLE : View.GONE);
    }

    //改变底部线条显示状态
    public void showLine(boolean show) {
        viewLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
