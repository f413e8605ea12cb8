/*
 * Builds an editable row from the item3 layout, with a left title, a ClearEditText and a bottom
 * divider. init inflates the layout and finds the children, and the XML constructors follow with
 * setViewInfo. It applies padding, an 80dp default title width, the hint, divider visibility and,
 * only for "number", a decimal input type. Afterwards callers set or read the text and can turn
 * editing off and on with setEditable. No length filter is installed, so the layout's limit, if
 * any, applies.
 */
package com.dranobex.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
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
 * 带清除按钮的EdittText
 */
public class TextEditViewView3 extends LinearLayout {

    private Context mContext;

    private LinearLayout LLBody;

    private TextView tvLeft;
    public ClearEditText etContent;
    private View viewLine;

    /**
     * setViewInfo is skipped here, so padding, title width and input type are left as the layout
     * defines them.
     */
    public TextEditViewView3(Context context) {
        super(context);
        init(context);
    }

    public TextEditViewView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setViewInfo(context, attrs);
    }

    public TextEditViewView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setViewInfo(context, attrs);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context)
                .inflate(R.layout.view_text_editview_item3, this);

        LLBody = (LinearLayout) findViewById(R.id.LLBody);

        tvLeft = (TextView) findViewById(R.id.tvLeft);
        etContent = (ClearEditText) findViewById(R.id.etContent);
        viewLine =  findViewById(R.id.viewLine);
    }

    private void setViewInfo(Context context, AttributeSet attr) {
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.textEditView);
        // Padding and width are plain dp numbers; 0 means keep the layout's value.
        int paddingsize=ta.getInt(R.styleable.textEditView_etEditLRpadding,12);
        String leftText = ta.getString(R.styleable.textEditView_etEditLeftText);
        int weith=ta.getInt(R.styleable.textEditView_leftViewWeith,80);
        String hintText = ta.getString(R.styleable.textEditView_etEditHintText);
        String inputTextType=ta.getString(R.styleable.textEditView_etEditInputType);
        boolean lineisShow = ta.getBoolean(R.styleable.textEditView_edirLineIsShow,true);

        // Applies the dp padding to both sides of the row and builds new divider params: full
        // width, 0.6dp high, and the same left indent as the padding.
        if (paddingsize!=0){
            LLBody.setPadding(ScreenUtils.dip2px(mContext,paddingsize),0,ScreenUtils.dip2px(mContext,paddingsize),0);
            LinearLayout.LayoutParams linearLayout= new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext,0.6));
            linearLayout.setMargins(ScreenUtils.dip2px(mContext,paddingsize),0,0,0);
            viewLine.setLayoutParams(linearLayout);
        }
        // The cast holds only if tvLeft's parent is a LinearLayout. With the default, the width is
        // dip2px(80) pixels.
        if (weith!=0){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvLeft.getLayoutParams();
            layoutParams.width = ScreenUtils.dip2px(mContext,weith);
            tvLeft.setLayoutParams(layoutParams);
        }
        setTitle(leftText);
        setContentHintText(hintText);
        // Only "number" is recognised, and it allows decimals; "phone" or any other value keeps
        // the layout's input type.
        if ("number".equals(inputTextType)) {
            setContentInputType();
        }
        viewLine.setVisibility(lineisShow?VISIBLE:GONE);

    }

    public void setTitle(String title) {
        tvLeft.setText(title);
    }

    public void setContentHintText(String hintText) {
        // Null is passed as is and clears the hint; other text is set as a SpannableString.
        etContent.setHint(hintText == null ? null : new SpannableString(hintText));
    }

    public void setContentText(String contentText) {
        etContent.setText(contentText);
    }

    /**
     * Digits with a decimal point; used only by setViewInfo.
     */
    private void setContentInputType(){
        etContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public String getContentText(){
        // Strips leading and trailing whitespace and every inner space, so "12 .5 " becomes
        // "12.5".
        return  etContent.getText().toString().trim().replace(" ", "");
    }

    /**
     * Passing false disables the field and passing true enables it again.
     */
    public void setEditable(boolean isEnabled){
        etContent.setEnabled(isEnabled);
    }
}
