/*
 * Binds one after-sale goods row: a cover image loaded with Glide, the name, the attributes, an
 * amount label, and a divider under every row except the last.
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

public class GoodAdapter17 extends BaseQuickAdapter<GetAfterSaleListResult.GoodBean,BaseViewHolder> {

    public GoodAdapter17(List<GetAfterSaleListResult.GoodBean> data) {
        super(R.layout.item_good17,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, GetAfterSaleListResult.GoodBean item) {
        ImageView ivGood = helper.getView(R.id.ivGood);
        // The URL is BASE_IMG_URL, then "/", then goods_cover; the default icon shows while
        // loading and on failure, and dontAnimate turns off the transition.
        Glide.with(mContext)
                .load(HttpConstant.BASE_IMG_URL+"/"+item.goods_cover)
                .dontAnimate()
                .placeholder(R.mipmap.icon_good_default)
                .error(R.mipmap.icon_good_default)
                .into(ivGood);
        helper.setText(R.id.tvGoodName, item.goods_name)
                .setText(R.id.tvAttrs, item.goods_attr)
                .setText(R.id.tv_order_amount,"订单金额：" );
        // With 3 rows, positions 0 and 1 show the line and position 2 hides it; BaseQuickAdapter's
        // setVisible hides with INVISIBLE, so the row keeps the line's space.
        helper.setVisible(R.id.viewLine,helper.getBindingAdapterPosition()<getItemCount()-1);
    }
}
