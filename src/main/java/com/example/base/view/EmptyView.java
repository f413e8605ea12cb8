/*
 * Builds an empty-list placeholder by inflating view_data_empty into this LinearLayout, then, when
 * XML attributes are supplied, applying an image, a tip text and the height of a bottom spacer.
 * Only the two-argument constructor reads attributes; the other constructors show the layout
 * exactly as inflated.
 */
package com.example.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.base.R;
import com.example.base.utils.ScreenUtils;

/**
 * @description 通用列表为空视图
 */
public class EmptyView extends LinearLayout {
    private ImageView iv;
    private TextView tv_name;
    private View view_space;

    public EmptyView(Context context) {
        super(context);
        init(context);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // init must run first, since setViewInfo writes to the child views that init looks up.
        setViewInfo(context,attrs);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_data_empty, this);
        iv = findViewById(R.id.iv);
        tv_name = findViewById(R.id.tv_name);
        view_space = findViewById(R.id.view_space);
    }

    private void setViewInfo(Context context,@Nullable AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.emptyView);

        int image_null_bg = typedArray.getResourceId(R.styleable.emptyView_image_null_bg, 0);
        // A zero resource id means the attribute was absent, so the layout's own image is kept.
        if (image_null_bg!=0) iv.setImageResource(image_null_bg);
        String text_null_tip = typedArray.getString(R.styleable.emptyView_text_null_tip);
        tv_name.setText(text_null_tip);
        // The spacer height is a plain integer in dp, 100 by default, converted to pixels by
        // dip2px before it is set.
        int bottom_space = typedArray.getInt(R.styleable.emptyView_bottom_space, 100);
        ViewGroup.LayoutParams lp = view_space.getLayoutParams();
        lp.height = ScreenUtils.dip2px(context,bottom_space);
        view_space.setLayoutParams(lp);

        /*important:释放资源*/
        typedArray.recycle();
    }


}
