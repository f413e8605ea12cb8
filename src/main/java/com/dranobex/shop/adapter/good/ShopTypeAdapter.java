/*
 * Shows each shop category with its goods count.
 */
package com.dranobex.shop.adapter.good;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.shop.ShopTypeResult;

import java.util.List;

public class ShopTypeAdapter extends BaseQuickAdapter<ShopTypeResult.ShopTypeBean, BaseViewHolder> {

    public ShopTypeAdapter(List<ShopTypeResult.ShopTypeBean> data) {
        super(R.layout.item_shop_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopTypeResult.ShopTypeBean item) {
        // Label format is cname, a space, then the count in brackets; "Shoes" with goods_num 12
        // becomes "Shoes (12)".
        helper.setText(R.id.tvTitle,item.cname+  " ("+item.goods_num+")");

    }



}
