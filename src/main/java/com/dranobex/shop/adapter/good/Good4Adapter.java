/*
 * Binds goods categories as a cover image above the category name.
 */
package com.dranobex.shop.adapter.good;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.good.GoodTypeBean;
import com.dranobex.shop.http.HttpConstant;

import java.util.List;

public class Good4Adapter extends BaseQuickAdapter<GoodTypeBean, BaseViewHolder> {

    public Good4Adapter(List<GoodTypeBean> data) {
        super(R.layout.item_good4, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodTypeBean item) {

        //商品图片
        ImageView ivGood = helper.getView(R.id.ivGood);
        // Skips only Glide's memory cache, so each bind reloads the cover from the disk cache or
        // the network.
        Glide.with(mContext)
                .load(HttpConstant.BASE_IMG_URL + "/" + item.cover)
                .skipMemoryCache(true)
                .dontAnimate()
                .placeholder(R.mipmap.icon_good_default)
                .error(R.mipmap.icon_good_default)
                .into(ivGood);

        helper.setText(R.id.tvName,item.cname);
    }

}
