/*
 * Loads each goods row's cover through Glide and fills in its name, spec, quantity and a price
 * line whose format depends on type.
 */
package com.dranobex.shop.adapter.order;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.order.GoodBean;
import com.dranobex.shop.http.HttpConstant;

import java.util.List;

/**
 * Goods rows inside a shop order row: cover, name, spec, quantity and the price, which is the
 * purchase price for type 0 and rent plus deposit for the rental types.
 */
public class GoodAdapter12 extends BaseQuickAdapter<GoodBean, BaseViewHolder> {

    public GoodAdapter12(List<GoodBean> data) {
        super(R.layout.item_good12, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBean item) {
        ImageView ivGood = helper.getView(R.id.ivGood);
        // The URL is BASE_IMG_URL, a slash and goods_cover. A null or bad cover shows the default
        // icon, which is also used while loading.
        Glide.with(mContext)
                .load(HttpConstant.BASE_IMG_URL + "/" + item.goods_cover)
                .dontAnimate()
                .placeholder(R.mipmap.icon_good_default)
                .error(R.mipmap.icon_good_default)
                .into(ivGood);
        // The quantity shows as "x" plus buy_nums, for example "x2".
        helper.setText(R.id.tvGoodName, item.goods_name)
                .setText(R.id.tvAttrs, item.goods_attr)
                .setText(R.id.tvNum, "x" + item.buy_nums)
                .setText(R.id.tvPrice, item.type == 0 ? "¥" + item.goods_price
                        : "租金¥" + item.goods_rent + "  押金¥" + item.goods_deposit);
    }
}
