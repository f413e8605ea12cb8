/*
 * A row view with a two-line title and right-hand text that inflates view_item20 into itself and
 * caches its children in init. When built from XML, setViewInfo applies horizontal padding, the
 * two title texts, the right text and divider visibility from the ItemView attributes; no colors
 * or sizes are read, so the layout's styling applies. The one-argument constructor skips
 * attributes. The public views let callers update content later.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranobex.shop.R;
import com.example.base.utils.ScreenUtils;

//标题两行
public class ItemView20 extends LinearLayout {

    private RelativeLayout LLBody;


    public TextView tvTitleUp;
    public TextView tvTitleDown;
    public TextView tvRight;


    public ImageView ivRight;


    public View viewLine;

    private Context mContext;


    public ItemView20(Context context) {
        super(context);
        init(context);
    }

    public ItemView20(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setViewInfo depends on the views init caches, so init has to come first.
        init(context);
        setViewInfo(context, attrs);
    }

    public ItemView20(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        setViewInfo(context, attrs);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_item20, this);

        LLBody = findViewById(R.id.LLBody);

        tvTitleUp = findViewById(R.id.tvTitleUp);
        tvTitleDown = findViewById(R.id.tvTitleDown);
        tvRight = findViewById(R.id.tvRight);

        ivRight = findViewById(R.id.ivRight);

        viewLine = findViewById(R.id.viewLine);

    }

    private void setViewInfo(Context context, AttributeSet attrs) {
        // The same ItemView indices used for left, middle and right text elsewhere supply the
        // upper title, lower title and right text here.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        /**
         * ******************************** LLBody ****************************************
         */
        //内边距 12
        int paddingDip = ta.getInt(4, 12);
        /**
         * ******************************** tvTitleUp ****************************************
         */
        String textUp = ta.getString(6);

        /**
         * ******************************** tvTitleDown ****************************************
         */
        String textDown = ta.getString(11);

        /**
         * ******************************** tvRight ****************************************
         */
        String textRight = ta.getString(14);


        /**
         * ******************************** viewLine ****************************************
         */
        boolean hasLine = ta.getBoolean(19, true);


        /**
         * ******************************** 设置****************************************
         */
        //内边距设置
        if (paddingDip != 0) {
            // A padding of 0 skips this block; otherwise only the left and right padding of the
            // RelativeLayout body change.
            LLBody.setPadding(ScreenUtils.dip2px(mContext, paddingDip), 0, ScreenUtils.dip2px(mContext, paddingDip), 0);
            //重新设置线条宽度
            LinearLayout.LayoutParams paramsViewLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 0.6));
            // The rebuilt divider is full width, 0.6dp high and indented on the left by the
            // padding, so it lines up with the titles.
            paramsViewLine.setMargins(ScreenUtils.dip2px(mContext, paddingDip), 0, 0, 0);
            viewLine.setLayoutParams(paramsViewLine);
        }


        // Empty or missing text leaves whatever text the inflated layout already holds.
        if (!TextUtils.isEmpty(textUp)) {
            tvTitleUp.setText(textUp);
        }

        if (!TextUtils.isEmpty(textDown)) {
            tvTitleDown.setText(textDown);
        }

        if (!TextUtils.isEmpty(textRight)) {
            tvRight.setText(textRight);
        }

        // The divider is shown unless the attribute is explicitly false.
        viewLine.setVisibility(hasLine ? View.VISIBLE : View.GONE);
    }

}
