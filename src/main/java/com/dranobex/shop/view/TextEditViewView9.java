/*
 * Builds a form row with a left title, a ClearEditText field and a divider line. init inflates
 * view_text_editview_item9 and finds the views. setViewInfo, run only by the attribute
 * constructors, then applies the textEditView attributes. etContent is public so callers can reach
 * the field directly.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranobex.shop.R;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.ClearEditText;

/**
 * 作用：带有限制EditText的自定义View
 */
public class TextEditViewView9 extends LinearLayout {
    private RelativeLayout LLBody;
    private TextView tvLeft;
    public ClearEditText etContent;
    private View viewLine;
    private Context mContext;

    public TextEditViewView9(Context context) {
        super(context);
        init(context);
    }

    /**
     * setViewInfo must follow init because it uses the views init looks up; the one-argument
     * constructor skips it, so no length filter or attribute hint is set.
     */
    public TextEditViewView9(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setViewInfo(context, attrs);
    }

    public TextEditViewView9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setViewInfo(context, attrs);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_text_editview_item9, this);
        LLBody = (RelativeLayout) findViewById(R.id.LLBody);
        tvLeft = (TextView) findViewById(R.id.tvLeft);
        // The cast needs the layout's etContent to be a ClearEditText, or construction fails with
        // ClassCastException.
        etContent = (ClearEditText) findViewById(R.id.etContent);
        viewLine = findViewById(R.id.viewLine);
    }

    private void setViewInfo(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.textEditView);
        int bodyPadding = array.getInt(4, 12);
        String title = array.getString(2);
        int length = array.getInt(5, 35);
        // Replaces any filters on the field with a single limit, 35 characters unless the
        // attribute says otherwise.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        String hint = array.getString(0);
        String inputType = array.getString(1);
        boolean isShowLine = array.getBoolean(7, true);

        // A padding of 12, the default, pads the body by dip2px(12) left and right and indents the
        // divider by the same, keeping it under the text; 0 leaves the inflated layout.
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
        // Input types other than "number" (digits with a decimal point) and "phone" (digits only),
        // or none at all, keep the type set in the layout.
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
        // Null, which happens when no hint attribute is given, is shown as an empty hint.
        SpannableString ss = new SpannableString(contentText == null ? "" : contentText);
        etContent.setHint(ss);
    }

    /**
     * 设置内容的文本显示
     */
    public void setContentText(String content) {
        etContent.setText(content);
    }

    public String getContentText() {
        // Trims and removes all spaces, so "12 34 " gives "1234".
        return etContent.getText().toString().trim().replace(" ", "");
    }
}
