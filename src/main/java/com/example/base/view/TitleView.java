/*
 * A title bar built from an inflated layout: a back button, a centred title, a bottom line, and a
 * right-hand area that can hold an image or a text button. Both constructors run init, which finds
 * the views and wires the back button to hide the keyboard and finish the hosting activity. Only
 * the XML constructor then applies the title_text, show_back and show_line attributes. After
 * construction, callers can replace the back action, set the title or configure the right area
 * through the public setters.
 */
package com.example.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.base.R;
import com.example.base.activity.CommonBaseActivity;

/**
 * 公共titleView：返回键、标题、右侧图片或文字按钮
 */
public class TitleView extends LinearLayout {
    /**
     * Kept so the colour overload of setRightTextBtn can resolve a colour resource id.
     */
    private Context mContext;
    private TextView titleView;
    public TextView rightText;

    public TitleView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
        setViewInfo(context, attrs);
    }

    private void init(final Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_title, this);
        titleView = (TextView) findViewById(R.id.title_name);
        // Set here so rightText is usable (e.g. for setText) before any setRightTextBtn call.
        rightText = (TextView) findViewById(R.id.tv_right_btn);

        //公共的返回键监听
        setLeftBackBtn(new OnClickListener() {
            // This requires the context to be a CommonBaseActivity. The cast runs only when the
            // button is tapped, not when the view is built.
            @Override
            public void onClick(View v) {
                ((CommonBaseActivity) context).hintKb();
                ((CommonBaseActivity) context).finish();
            }
        });
    }

    private void setViewInfo(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        String titleText = array.getString(R.styleable.TitleView_title_text);// 标题文字
        // Both flags default to true, so a layout that omits them shows the back button and the
        // bottom line.
        boolean isShowBack = array.getBoolean(R.styleable.TitleView_show_back, true);//是否显示返回键
        boolean isShowLine = array.getBoolean(R.styleable.TitleView_show_line, true);//是否显示底部的线

        // A missing title_text gives null, which the TextView shows as empty text.
        setTitle(titleText);
        // INVISIBLE keeps the button's space so the title stays centred.
        findViewById(R.id.title_back).setVisibility(isShowBack ? VISIBLE : INVISIBLE);
        findViewById(R.id.title_line).setVisibility(isShowLine ? VISIBLE : INVISIBLE);

        array.recycle();
    }

    /**
     * Replaces the default hide-keyboard-and-finish behaviour.
     */
    public void setLeftBackBtn(OnClickListener listener) {
        findViewById(R.id.title_back).setOnClickListener(listener);
    }

    // 右键图片
    public void setRightImageBtn(OnClickListener listener, int drawable) {
        // The listener goes on the whole rightLayout rather than the icon, so the full right
        // region is tappable. Calling both right-button setters leaves the later listener in place
        // and can show the image and the text together.
        findViewById(R.id.rightLayout).setOnClickListener(listener);
        ImageView iv_right = (ImageView) findViewById(R.id.iv_right_btn);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(drawable);
    }

    // 右键文字
    public void setRightTextBtn(OnClickListener listener, String text) {
        findViewById(R.id.rightLayout).setOnClickListener(listener);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
    }

    // 右键文字颜色
    public void setRightTextBtn(OnClickListener listener, String text, int resourceColor) {
        // resourceColor is a colour resource id, not a colour value.
        setRightTextBtn(listener, text);
        // Runs after setRightTextBtn, so this colour replaces whatever colour the text had before.
        rightText.setTextColor(mContext.getResources().getColor(resourceColor));
    }

    //   右键是否隐藏
    public void setRightBtnVisibility(boolean isVisibility) {
        // INVISIBLE keeps the space the right area takes up in the layout.
        findViewById(R.id.rightLayout).setVisibility(isVisibility ? VISIBLE : INVISIBLE);
    }

    // 设置标题
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
