/*
 * Builds a labelled input row from the item6 layout, using a plain EditText for the value and the
 * view with id tvTitleName as the title. Both are public. init inflates the layout and finds the
 * children, and the XML constructors then run setViewInfo. It sets the title width (100dp by
 * default), side padding with a matching divider indent, the hint, the input type and divider
 * visibility. No length filter is set. The setters and getContentText act on the same children
 * afterwards.
 */
package com.dranobex.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranobex.shop.R;
import com.example.base.utils.ScreenUtils;

public class TextEditViewView6 extends LinearLayout {

    private Context mContext;

    private LinearLayout LLBody;

    public TextView tvLeft;
    /**
     * Public, like tvLeft, so callers can reach both children directly.
     */
    public EditText etContent;
    private View viewLine;

    /**
     * This constructor skips setViewInfo, so the layout's width, padding and input type are kept.
     */
    public TextEditViewView6(Context context) {
        super(context);
        init(context);
    }

    public TextEditViewView6(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setViewInfo(context, attrs);
    }

    public TextEditViewView6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setViewInfo(context, attrs);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context)
                .inflate(R.layout.view_text_editview_item6, this);

        LLBody = (LinearLayout) findViewById(R.id.LLBody);

        tvLeft = findViewById(R.id.tvTitleName);
        etContent =findViewById(R.id.etContent);
        viewLine =  findViewById(R.id.viewLine);
    }

    private void setViewInfo(Context context, AttributeSet attr) {
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.textEditView);
        int paddingsize=ta.getInt(R.styleable.textEditView_etEditLRpadding,12);
        String leftText = ta.getString(R.styleable.textEditView_etEditLeftText);
        // Defaults to 100, and 0 skips the resize; like the padding, the value is taken as dp.
        int weith=ta.getInt(R.styleable.textEditView_leftViewWeith,100);
        String hintText = ta.getString(R.styleable.textEditView_etEditHintText);
        String inputTextType=ta.getString(R.styleable.textEditView_etEditInputType);
        boolean lineisShow = ta.getBoolean(R.styleable.textEditView_edirLineIsShow,true);

        // The cast requires the title's parent to be a LinearLayout. The default width is
        // dip2px(100) pixels.
        if (weith!=0){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvLeft.getLayoutParams();
            layoutParams.width = ScreenUtils.dip2px(mContext,weith);
            tvLeft.setLayoutParams(layoutParams);
        }
        // Pads both sides of the row by the same dp and rebuilds the divider as a full-width 0.6dp
        // line indented by that amount on the left.
        if (paddingsize!=0){
            LLBody.setPadding(ScreenUtils.dip2px(mContext,paddingsize),0,ScreenUtils.dip2px(mContext,paddingsize),0);
            LinearLayout.LayoutParams linearLayout= new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext,0.6));
            linearLayout.setMargins(ScreenUtils.dip2px(mContext,paddingsize),0,0,0);
            viewLine.setLayoutParams(linearLayout);
        }

        setTitle(leftText);
        setContentHintText(hintText);
        // "number" allows decimals and "phone" plain digits; other values leave the layout's type
        // in place.
        if ("number".equals(inputTextType)) {
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else if ("phone".equals(inputTextType)) {
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        viewLine.setVisibility(lineisShow?VISIBLE:GONE);

    }

    public void setTitle(String title) {
        tvLeft.setText(title);
    }

    public void setContentHintText(String hintText) {
        // A null hint is set as null and clears the hint; other text is wrapped first.
        etContent.setHint(hintText == null ? null : new SpannableString(hintText));
    }

    public void setContentText(String contentText) {
        etContent.setText(contentText);
    }

    public String getContentText(){
        // Drops outer whitespace and all spaces, so " 5 0 " gives "50".
        return  etContent.getText().toString().trim().replace(" ", "");
    }
}
