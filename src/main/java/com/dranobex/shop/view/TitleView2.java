/*
 * Provides a title bar without a status-bar spacer: a back button, a title, an optional bottom
 * line and a right-side image or text button. init inflates view_title2 and installs the default
 * back handler. The attribute constructor then applies the titleView attributes, and the hosting
 * screen calls the right-side setters to show and wire the buttons.
 */
package com.dranobex.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranobex.shop.R;
import com.example.base.activity.CommonBaseActivity;

/**
 * 公共titleView(不带状态栏)
 */
public class TitleView2 extends LinearLayout {
    private Context mContext;
    private TextView titleView;
    public TextView rightText;

    public TitleView2(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public TitleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
        setViewInfo(context, attrs);
    }

    private void init(final Context context) {
        addView(LayoutInflater.from(context).inflate(R.layout.view_title2, null));
        titleView = (TextView) findViewById(R.id.title_name);

        //公共的返回键监听
        setLeftBackBtn(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommonBaseActivity) context).hintKb();
                ((CommonBaseActivity) context).finish();
            }
        });
    }

    private void setViewInfo(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.titleView);
        String titleText = array.getString(3);// 标题文字
        boolean isShowBack = array.getBoolean(1, true);//是否显示返回键
        boolean isShowLine = array.getBoolean(2, true);//是否显示底部的线

        setTitle(titleText);

        // Both flags default to true; INVISIBLE keeps the view's space, unlike
        // setLeftBackBtnHidden, which uses GONE.
        findViewById(R.id.title_back).setVisibility(isShowBack ? VISIBLE : INVISIBLE);

        findViewById(R.id.title_line).setVisibility(isShowLine ? VISIBLE : INVISIBLE);

        array.recycle();
    }

    public void setLeftBackBtn(OnClickListener listener) {
        findViewById(R.id.title_back).setOnClickListener(listener);
    }

    public void setLeftBackBtnHidden() {
        findViewById(R.id.title_back).setVisibility(View.GONE);
    }

    // 右键图片
    public void setRightImageBtn(OnClickListener listener, int drawable) {
        // Clicks are taken by the whole rightLayout container, not only the image.
        findViewById(R.id.rightLayout).setOnClickListener(listener);
        ImageView iv_right = (ImageView) findViewById(R.id.iv_right_btn);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(drawable);
    }

    // 右键文字
    public void setRightTextBtn(OnClickListener listener, String text) {
        findViewById(R.id.rightLayout).setOnClickListener(listener);
        // Assigns the public rightText, which is null until this method or the colored variant
        // runs.
        rightText = (TextView) findViewById(R.id.tv_right_btn);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
    }

    // 右键文字颜色
    public void setRightTextBtn(OnClickListener listener, String text, int resourceColor) {
        findViewById(R.id.rightLayout).setOnClickListener(listener);
        rightText = (TextView) findViewById(R.id.tv_right_btn);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
        // Takes a color resource id and resolves it, so a raw color value passed here would be
        // looked up as an id.
        rightText.setTextColor(mContext.getResources().getColor(resourceColor));
    }

    //   右键是否隐藏
    public void setRightBtnVisibility(boolean isVisibility) {
        findViewById(R.id.rightLayout).setVisibility(isVisibility ? VISIBLE : INVISIBLE);
    }

    // 设置标题
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        // Returns the title as displayed, including text set through attributes.
        return titleView.getText().toString();
    }
}
