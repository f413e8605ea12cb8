/*
 * Builds a form row with a fixed-width left title, a ClearEditText field and a divider, all inside
 * a LinearLayout body. init inflates view_text_symbol_editview_item and finds the views.
 * setViewInfo, called only by the attribute constructors and only after init, reads the
 * textEditView styleable for padding, title width, length limit, hint, input type and line
 * visibility.
 */
package com.dranobex.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranobex.shop.R;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.ClearEditText;

/**
 * 作用：带有限制EditText的自定义View
 */
public class TextSymbolEditViewView extends LinearLayout {
    private LinearLayout LLBody;
    private TextView tvLeft;
    public ClearEditText etContent;
    private View viewLine;
    private Context mContext;

    public TextSymbolEditViewView(Context context) {
        super(context);
        init(context);
    }

    public TextSymbolEditViewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setViewInfo(context, attrs);
    }

    public TextSymbolEditViewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setViewInfo(context, attrs);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_text_symbol_editview_item, this);
        LLBody = (LinearLayout) findViewById(R.id.LLBody);
        tvLeft = (TextView) findViewById(R.id.tvLeft);
        etContent = (ClearEditText) findViewById(R.id.etContent);
        viewLine = findViewById(R.id.viewLine);
    }

    private void setViewInfo(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.textEditView);
        int bodyPadding = array.getInt(4, 12);
        String title = array.getString(2);
        // The title width defaults to 80 and is applied below through dip2px; 0 keeps the width
        // from the layout.
        int leftWidth = array.getInt(6, 80);
        int length = array.getInt(5, 35);
        // setFilters replaces any existing filters, leaving only this limit, 35 characters by
        // default.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        String hint = array.getString(0);
        String inputType = array.getString(1);
        boolean isShowLine = array.getBoolean(7, true);

        // With the default padding of 12 the body gets dip2px(12) on each side and the divider is
        // indented by the same amount; 0 skips both.
        if (bodyPadding != 0) {
            double padding = bodyPadding;
            LLBody.setPadding(ScreenUtils.dip2px(mContext, padding), 0
                    , ScreenUtils.dip2px(mContext, padding), 0);
            //设置线长度
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT
                    , ScreenUtils.dip2px(mContext, 0.6));//设置的线高度
            // 设置左边距
            layoutParams.setMargins(ScreenUtils.dip2px(mContext, padding), 0, 0, 0);
            viewLine.setLayoutParams(layoutParams);
        }

        if (leftWidth != 0) {
            // The cast requires tvLeft's parent in the layout to be a LinearLayout; any other
            // parent type throws ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvLeft.getLayoutParams();
            layoutParams.width = ScreenUtils.dip2px(mContext, leftWidth);
            tvLeft.setLayoutParams(layoutParams);
        }

        setTitle(title);
        // The hint is set only when one was read, so rows without the attribute keep the layout's
        // own hint.
        if (hint != null) {
            setContentHintText(hint);
        }
        // "number" gives digits with a decimal point and "phone" digits only; anything else keeps
        // the layout's input type.
        if ("number".equals(inputType)) {
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if ("phone".equals(inputType)) {
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        viewLine.setVisibility(isShowLine ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        tvLeft.setText(title);
    }

    /**
     * 设置内容的提示文字
     */
    public void setContentHintText(String contentText) {
        // Wraps the text in a SpannableString before setting it as the hint; callers pass non-null
        // text, as setViewInfo does.
        SpannableString ss = new SpannableString(contentText);
        etContent.setHint(ss);
    }

    /**
     * 设置内容的文本显示
     */
    public void setContentText(String content) {
        etContent.setText(content);
    }

    public String getContentText() {
        // Removes all spaces, so "A 1 2" returns "A12".
        return etContent.getText().toString().trim().replace(" ", "");
    }
}
