/*
 * Shows a price row made of a leading description, a currency symbol, the price figure, a line
 * text and a trailing description, all inflated from one layout. Construction reads the priceView
 * attributes once and gives each part its text, size and colour. After that, callers fill in the
 * price and the two descriptions through the setters, and can recolour or bold the row. The class
 * holds no state besides the five child views, so each setter forwards to one or more of them.
 */
package com.dranobex.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranobex.shop.R;
import com.example.base.utils.ScreenUtils;

public class PriceView2 extends LinearLayout {

    private TextView tv_desc_front;//描述+原价
    private TextView symbolTV,yuanTV,tv_line;//符号，价格+横线
    private TextView tv_desc;//描述2

    public PriceView2(Context context) {
        super(context);
        // Created from code, there is no attribute set, so every fallback below is used, for
        // example 14 for the leading text and 16 for the price, both passed through sp2px.
        init(context,null);
    }

    public PriceView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public PriceView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public PriceView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    /**
     * Every constructor calls this; without attributes the defaults apply. Inflating into this
     * view makes the layout's children its own, so the lookups below find them.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_price_2,this);

        tv_desc_front = (TextView) findViewById(R.id.tv_desc_front);
        symbolTV = (TextView) findViewById(R.id.price_symbol);
        yuanTV = (TextView) findViewById(R.id.price_yuan);
        tv_line = (TextView) findViewById(R.id.tv_line);
        tv_desc = (TextView) findViewById(R.id.tv_desc);

        // Every value is copied into a local before recycle and applied to the views afterwards,
        // because the array must not be read once it is recycled.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.priceView);

        String descFront = ta.getString(R.styleable.priceView_pricedesc_front);
        // getDimensionPixelSize returns pixels, so each fallback size goes through sp2px to be a
        // pixel value as well.
        int descFrontTextSize = ta.getDimensionPixelSize(R.styleable.priceView_pricedesc_fronttextsize, ScreenUtils.sp2px(getContext(), 14));
        int descFrontTextcolor = ta.getColor(R.styleable.priceView_pricedesc_fronttextcolor, getContext().getResources().getColor(R.color.color999999));
        //价格大小
        int symbolTextSize = ta.getDimensionPixelSize(R.styleable.priceView_symbolsize, ScreenUtils.sp2px(getContext(), 10));//金额符号
        int priceTextSize = ta.getDimensionPixelSize(R.styleable.priceView_pricesize, ScreenUtils.sp2px(getContext(), 16));
        int priceTextcolor = ta.getColor(R.styleable.priceView_pricetextcolor, getContext().getResources().getColor(R.color.red));
        //加个横线
        String lineText = ta.getString(R.styleable.priceView_linedesc);
        int lineTextcolor = ta.getColor(R.styleable.priceView_linetextcolor, getContext().getResources().getColor(R.color.red));

        String descText = ta.getString(R.styleable.priceView_pricedesc);
        int descTextSize = ta.getDimensionPixelSize(R.styleable.priceView_pricedesctextsize, ScreenUtils.sp2px(getContext(), 14));
        int descTextcolor = ta.getColor(R.styleable.priceView_pricedesctextcolor, getContext().getResources().getColor(R.color.color999999));
        // Only 0 makes the price bold, through the check at the end; the default 1 and any other
        // value leave normal weight.
        int isyuan = ta.getInt(R.styleable.priceView_isyuan, 1);
        // No read of ta may be added below this line, since the array is recycled here.
        ta.recycle();

        tv_desc_front.setText(descFront);
        // setTextSize(float) reads its argument as sp, so the pixel size is turned back with px2sp
        // before it is applied.
        tv_desc_front.setTextSize(ScreenUtils.px2sp(getContext(), descFrontTextSize));
        tv_desc_front.setTextColor(descFrontTextcolor);

        // The symbol takes the price colour. Its text is not set here and stays as inflated.
        symbolTV.setTextSize(ScreenUtils.px2sp(getContext(), symbolTextSize));
        symbolTV.setTextColor(priceTextcolor);

        yuanTV.setTextSize(ScreenUtils.px2sp(getContext(), priceTextSize));
        yuanTV.setTextColor(priceTextcolor);

        // The line text gets text and colour only; its size stays as inflated.
        tv_line.setText(lineText);
        tv_line.setTextColor(lineTextcolor);


        tv_desc.setText(descText);
        tv_desc.setTextSize(ScreenUtils.px2sp(getContext(), descTextSize));
        tv_desc.setTextColor(descTextcolor);

        // Bold is faked on the paint, and nothing in this class turns it off again.
        if (isyuan == 0){
            yuanTV.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * Only the figure changes; the symbol and both descriptions keep their text. A null price
     * shows as empty.
     */
    public void setPrice(String price){
        yuanTV.setText(price);
    }

    /**
     * Despite the parameter name, this replaces the leading description.
     */
    public void setLeftText(String price){
        tv_desc_front.setText(price);
    }
    /**
     * Despite the parameter name, this replaces the trailing description.
     */
    public void setRightText(String price){
        tv_desc.setText(price);
    }

    /**
     * 统一设置颜色
     * @param color
     */
    public void setTextColor(int color) {
        // Only the symbol and the price take the new colour; the descriptions and the line text
        // keep theirs.
        symbolTV.setTextColor(color);
        yuanTV.setTextColor(color);
    }

    /**
     * 设置textview的字体消息为加粗
     */
    public void setTextBold() {
        // Bolds all five parts through their paints; no method here reverses it.
        tv_desc_front.getPaint().setFakeBoldText(true);
        symbolTV.getPaint().setFakeBoldText(true);
        yuanTV.getPaint().setFakeBoldText(true);
        tv_line.getPaint().setFakeBoldText(true);
        tv_desc.getPaint().setFakeBoldText(true);
    }
}
