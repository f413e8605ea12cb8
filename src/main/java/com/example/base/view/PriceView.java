/*
 * Displays an amount of money split into a leading label, a currency symbol, the whole part, a
 * two-digit decimal part and a trailing label, each in its own TextView from view_price. init
 * inflates the layout, reads sizes, colors and labels from XML attributes and shows a zero price;
 * setPrice then replaces the symbol, whole and decimal texts. Every constructor goes through init,
 * so the views exist before setPrice can be called.
 */
package com.example.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.base.R;
import com.example.base.utils.ScreenUtils;

/**
 * @description 价格显示测量 xxxx.xx
 */
public class PriceView extends LinearLayout {
    private TextView tv_left;
    private TextView tv_symbol;
    private TextView tv_yuan;
    private TextView tv_fen;
    private TextView tv_right;

    /**
     * This constructor inflates the layout with the default attribute values.
     */
    public PriceView(Context context) {
        super(context);
        init(context, null);
    }

    public PriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public PriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * attrs is null when the view is built from code; obtainStyledAttributes then yields no values
     * and every default below applies.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_price, this);
        tv_left = findViewById(R.id.tv_left);
        tv_symbol = findViewById(R.id.tv_symbol);
        tv_yuan = findViewById(R.id.tv_yuan);
        tv_fen = findViewById(R.id.tv_fen);
        tv_right = findViewById(R.id.tv_right);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.priceView);
        String text_front = typedArray.getString(R.styleable.priceView_text_front);

        int text_front_size = typedArray.getDimensionPixelSize(R.styleable.priceView_text_front_size, ScreenUtils.sp2px(getContext(), 14));
        int text_front_color = typedArray.getColor(R.styleable.priceView_text_front_color,
                getContext().getResources().getColor(R.color.color999999));
        int symbolSize = typedArray.getDimensionPixelSize(R.styleable.priceView_price_symbol, ScreenUtils.sp2px(getContext(), 10));
        boolean symbol_show = typedArray.getBoolean(R.styleable.priceView_price_symbol_show, true);

        // text_yuan and text_fen hold text sizes in pixels for the whole and decimal parts, not
        // amounts; both share price_color with the symbol.
        int text_yuan = typedArray.getDimensionPixelSize(R.styleable.priceView_text_yuan, ScreenUtils.sp2px(getContext(), 16));
        int text_fen = typedArray.getDimensionPixelSize(R.styleable.priceView_text_fen, ScreenUtils.sp2px(getContext(), 12));
        int price_color = typedArray.getColor(R.styleable.priceView_text_color, getContext().getResources().getColor(R.color.red));

        String text_desc = typedArray.getString(R.styleable.priceView_text_desc);
        int text_desc_size = typedArray.getDimensionPixelSize(R.styleable.priceView_text_desc_size, ScreenUtils.sp2px(getContext(), 14));
        int text_desc_color = typedArray.getColor(R.styleable.priceView_text_desc_color,
                getContext().getResources().getColor(R.color.color999999));

        int price_style = typedArray.getInt(R.styleable.priceView_text_style,1);

        //设置值
        tv_left.setText(text_front);
        // Each size is converted back from pixels to sp because TextView.setTextSize(float)
        // expects sp.
        tv_left.setTextSize(ScreenUtils.px2sp(getContext(), text_front_size));
        tv_left.setTextColor(text_front_color);

        tv_symbol.setTextSize(ScreenUtils.px2sp(getContext(), symbolSize));
        tv_symbol.setTextColor(price_color);
        tv_symbol.setVisibility(symbol_show ? View.VISIBLE : View.GONE);

        tv_yuan.setTextSize(ScreenUtils.px2sp(getContext(), text_yuan));
        tv_yuan.setTextColor(price_color);

        tv_fen.setTextSize(ScreenUtils.px2sp(getContext(), text_fen));
        tv_fen.setTextColor(price_color);

        tv_right.setText(text_desc);
        tv_right.setTextSize(ScreenUtils.px2sp(getContext(), text_desc_size));
        tv_right.setTextColor(text_desc_color);

        // Shows "¥", "0" and ".00" until a caller sets a real price.
        this.setPrice(0);
        // A text_style of 0 draws the whole and decimal parts in fake bold; the default 1 leaves
        // them in normal weight.
        if (price_style==0) {
            tv_yuan.getPaint().setFakeBoldText(true);
            tv_fen.getPaint().setFakeBoldText(true);
        }

        /*important:释放资源*/
        typedArray.recycle();

    }

    public void setPrice(double price) {
        String str_symbol = "¥";
        // A negative amount is shown as its magnitude with a "-¥" symbol, so the digit handling
        // below always works on a non-negative value.
        if (price < 0) {
            price = -price;
            str_symbol = "-¥";
        }
        tv_symbol.setText(str_symbol);

        // 处理小数位浮动漏位（个位数丢失）
        int yuan = (int) price;
        // The whole part is truncated and the remainder is rounded to cents; for 19.996, yuan is
        // 19 and fen is round(99.6) = 100, which the carry below turns into 20 and .00.
        int fen = (int) Math.round((price - yuan) * 100);
        // 四舍五入进位到元
        if (fen >= 100) {
            yuan += 1;
            fen -= 100;
        }
        tv_yuan.setText(yuan + "");
        // fen is padded to two digits: 5 gives ".05", 50 gives ".50".
        if(fen>9) {
            tv_fen.setText("." + fen);
        }else if(fen >= 0 && fen<=9){
            tv_fen.setText(".0"+fen);
        }else{
            int negFen = -fen;
            if (negFen < 10) {
                tv_fen.setText(".0" + negFen);
            } else {
                tv_fen.setText("." + negFen);
            }
        }
    }
}
