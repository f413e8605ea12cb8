/*
 * Binds goods cards with a cover, a condition label, an indented title, the minimum price with a
 * per-day suffix for type 1, and a sales count. The sales line says rented for type 1 and sold
 * otherwise. It appears only when the stored show_sale_num setting equals 1.
 */
package com.dranobex.shop.adapter.good;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.good.GoodBean;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.view.PriceView2;
import com.example.base.utils.SPUtil;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodBean, BaseViewHolder> {

    public GoodsAdapter(List<GoodBean> data) {
        super(R.layout.item_good, data);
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
        // A how_new of 100 shows the brand-new label; any other value is shown as the number
        // followed by "新".
        rtvDegree.setText(item.how_new == 100 ? "全新" : item.how_new + "新");

        //标题
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText("            " + item.title);

        //租金
        PriceView2 PVprice = helper.getView(R.id.PVrent);
        PVprice.setPrice("" + item.price_min);
        PVprice.setRightText(item.type == 1 ? "/天" : "");

        //销量
        helper.setText(R.id.tvSaleAmount, item.type == 1 ? "已租：" + item.sale_nums : "已售：" + item.sale_nums);
        // A missing setting reads as the default 0 and hides the count, so it shows only once the
        // setting is stored as 1.
        helper.setVisible(R.id.tvSaleAmount, SPUtil.getInt(mContext, "show_sale_num", 0) == 1);
    }

}
