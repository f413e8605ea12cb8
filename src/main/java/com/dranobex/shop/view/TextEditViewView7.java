/*
 * Builds a form row with a left title, an editable field and a divider line. init inflates the
 * layout and finds the views. When XML attributes are given, setViewInfo then applies padding, a
 * length limit, a hint, an input type and line visibility from the textEditView styleable. Callers
 * fill or read the field through the text methods or the public etContent.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranobex.shop.R;
import com.example.base.utils.ScreenUtils;

/**
 * 作用：带有限制EditText的自定义View
 */
public class TextEditViewView7 extends LinearLayout {
    private RelativeLayout LLBody;
    private TextView tvLeft;
    public EditText etContent;
    private View viewLine;
    private Context mContext;

    public TextEditViewView7(Context context) {
        super(context);
        init(context);
    }

    /**
     * Only the attribute constructors call setViewInfo, and only after init, because it needs the
     * views init finds; a row made in code keeps the layout as inflated.
     */
    public TextEditViewView7(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setViewInfo(context, attrs);
    }

    public TextEditViewView7(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setViewInfo(context, attrs);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_text_editview_item7, this);
        LLBody = (RelativeLayout) findViewById(R.id.LLBody);
        tvLeft = (TextView) findViewById(R.id.tvLeft);
        etContent = (EditText) findViewById(R.id.etContent);
        viewLine = findViewById(R.id.viewLine);
    }

    private void setViewInfo(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.textEditView);
        int bodyPadding = array.getInt(4, 12);
        String title = array.getString(2);
        int length = array.getInt(5, 35);
        // setFilters replaces any filters already on the field, so this limit, 35 characters when
        // unset, is the only one applied.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        String hint = array.getString(0);
        String inputType = array.getString(1);
        boolean isShowLine = array.getBoolean(7, true);

        // With the default 12, the body is padded by dip2px(12) on both sides and the divider is
        // indented by the same amount; 0 keeps the inflated padding and line.
        if (bodyPadding != 0) {
            double padding = bodyPadding;
            LLBody.setPadding(ScreenUtils.dip2px(mContext, padding), 0
                    , ScreenUtils.dip2px(mContext, padding), 0);
            //设置线长度
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT
                    , ScreenUtils.dip2px(mContext, 0.6));//设置的线高度
            // 设置左边距
            layoutParams.setMargins(ScreenUtils.dip2px(mContext, padding), 0, 0, 0);
            viewLine.setLayoutParams(layoutParams);
        }

        setTitle(title);
        setContentHintText(hint);
        // Other or missing values keep the layout's input type; "number" also allows a decimal
        // point, while "phone" allows digits only.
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
        // Null clears any hint on the field.
        SpannableString ss = contentText == null ? null : new SpannableString(contentText);
        etContent.setHint(ss);
    }

    /**
     * 设置内容的文本显示
     */
    public void setContentText(String content) {
        etContent.setText(content);
    }

    public String getContentText() {
        // Trims the ends, then drops every space, so " 138 0013 " returns "1380013".
        return etContent.getText().toString().trim().replace(" ", "");
    }
}
