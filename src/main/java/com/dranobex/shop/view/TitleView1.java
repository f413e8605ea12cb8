/*
 * Provides a title bar with a status-bar spacer, a back button, a title, an optional bottom line
 * and a right-side image or text button. init inflates view_title1, sizes the spacer and installs
 * a back handler. The attribute constructor then applies the titleView attributes. The hosting
 * screen calls the right-side setters later to show and wire the buttons.
 */
package com.dranobex.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranobex.shop.R;
import com.example.base.activity.CommonBaseActivity;
import com.example.base.utils.ScreenUtils;

/**
 * 公共titleView(带状态栏)
 */
public class TitleView1 extends LinearLayout {
    private Context mContext;
    private TextView titleView;
    public TextView rightText;

    public TitleView1(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public TitleView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
        setViewInfo(context, attrs);
    }

    private void init(final Context context) {
        addView(LayoutInflater.from(context).inflate(R.layout.view_title1, null));
        titleView = (TextView) findViewById(R.id.title_name);

        RelativeLayout rlStatusBar = (RelativeLayout) findViewById(R.id.rlStatusBar);
        // Sizing the spacer to the status bar height pushes the title row down by that amount.
        rlStatusBar.getLayoutParams().height = ScreenUtils.getStatusBarHeight(mContext);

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

        // INVISIBLE keeps the button's space, while setLeftBackBtnHidden uses GONE, which releases
        // it.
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
        // The listener goes on the whole rightLayout, so taps anywhere in it count, not only taps
        // on the image.
        findViewById(R.id.rightLayout).setOnClickListener(listener);
        ImageView iv_right = (ImageView) findViewById(R.id.iv_right_btn);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(drawable);
    }

    /**
     * Shows two images and puts the same listener directly on each; the listener can tell them
     * apart by the clicked view's id.
     */
    public void setRightImageBtn2(OnClickListener listener, int drawable1, int drawable2) {
        ImageView iv_right_1 = (ImageView) findViewById(R.id.iv_right_btn_1);
        iv_right_1.setVisibility(View.VISIBLE);
        iv_right_1.setImageResource(drawable1);
        iv_right_1.setOnClickListener(listener);
        ImageView iv_right = (ImageView) findViewById(R.id.iv_right_btn);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(drawable2);
        iv_right.setOnClickListener(listener);
    }

    // 右键文字
    public void setRightTextBtn(OnClickListener listener, String text) {
        findViewById(R.id.rightLayout).setOnClickListener(listener);
        // rightText stays null until a text-button setter runs, so read it only after one of them.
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
        // resourceColor is a color resource id, not a color value; it is resolved through the
        // resources.
        rightText.setTextColor(mContext.getResources().getColor(resourceColor));
    }

    //   右键是否隐藏
    public void setRightBtnVisibility(boolean isVisibility) {
        // Hides or shows the whole right area, image and text together; INVISIBLE keeps its space.
        findViewById(R.id.rightLayout).setVisibility(isVisibility ? VISIBLE : INVISIBLE);
    }

    // 设置标题
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }
}
