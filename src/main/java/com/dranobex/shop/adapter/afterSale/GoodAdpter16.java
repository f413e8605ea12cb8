/*
 * Binds the same goods fields as GoodAdapter17 on the item_good16 layout, but fills the amount
 * line with goods_deposit_count and draws no divider.
 */
package com.dranobex.shop.adapter.afterSale;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.afterSale.GetAfterSaleListResult;
import com.dranobex.shop.http.HttpConstant;

import java.util.List;

public class GoodAdpter16 extends BaseQuickAdapter<GetAfterSaleListResult.GoodBean,BaseViewHolder> {

    public GoodAdpter16(List<GetAfterSaleListResult.GoodBean> data) {
        super(R.layout.item_good16,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, GetAfterSaleListResult.GoodBean item) {
        ImageView ivGood = helper.getView(R.id.ivGood);
        // Cover URL is BASE_IMG_URL plus "/" plus goods_cover, with the default icon as both
        // placeholder and error image.
        Glide.with(mContext)
                .load(HttpConstant.BASE_IMG_URL+"/"+item.goods_cover)
                .dontAnimate()
                .placeholder(R.mipmap.icon_good_default)
                .error(R.mipmap.icon_good_default)
                .into(ivGood);
        helper.setText(R.id.tvGoodName, item.goods_name)
                .setText(R.id.tvAttrs, item.goods_attr)
                .setText(R.id.tv_order_amount,"订单金额："+"¥ "+item.goods_deposit_count );
    }
}
