/*
 * Binds goods cards showing a cover image, a condition label, a title, the minimum price and, for
 * rental goods, a minimum-days badge. A type of 1 adds a per-day suffix and shows the badge; any
 * other type hides both.
 */
package com.dranobex.shop.adapter.good;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.good.GoodBean;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.view.PriceView2;
import com.flyco.roundview.RoundTextView;

import java.util.List;

public class Good3Adapter extends BaseQuickAdapter<GoodBean, BaseViewHolder> {

    public Good3Adapter(List<GoodBean> data) {
        super(R.layout.item_good3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBean item) {

        //商品图片
        ImageView ivGood = helper.getView(R.id.iv);
        Glide.with(mContext)
                .load(HttpConstant.BASE_IMG_URL + "/" + item.cover)
                .dontAnimate()
                .placeholder(R.mipmap.icon_good_default)
                .error(R.mipmap.icon_good_default)
                .into(ivGood);

        //成色
        TextView rtvDegree = helper.getView(R.id.rtvDegree);
        // A how_new of 100 shows the brand-new label; any other value shows the number followed by
        // "新", so 95 shows "95新".
        rtvDegree.setText(item.how_new == 100 ? "全新" : item.how_new + "新");

        //标题
        TextView tvName = helper.getView(R.id.tvName);
        // Leading spaces push the start of the title's first line to the right.
        tvName.setText("            " + item.title);

        //租金
        PriceView2 PVprice = helper.getView(R.id.PVrent);
        // Joining with an empty string turns the number into text, so 9.9 shows as "9.9".
        PVprice.setPrice("" + item.price_min);
        PVprice.setRightText(item.type == 1 ? "/天" : "");

        //起租天数
        RoundTextView tvMinDays = helper.getView(R.id.tvMinDays);
        tvMinDays.setText(item.rent_day_min + "天起租");
        // Setting the text even when the badge is hidden keeps recycled views current if the type
        // later changes.
        tvMinDays.setVisibility(item.type == 1 ? View.VISIBLE : View.GONE);

    }
}
