/*
 * Binds the goods linked to a video, showing each good's cover, title and prices, and highlighting
 * the good when it is selected. Which prices show depends on the good's type: type 1 shows rent
 * and deposit, type 3 shows only the sale price, and any other type shows none.
 */
package com.dranobex.shop.adapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.shop.VideoLinkGoodListResult;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.view.PriceView2;

import java.util.List;

//视频关联商品
public class VideoLinkGoodAdapter extends BaseQuickAdapter<VideoLinkGoodListResult.VideoGoodBean, BaseViewHolder> {

    public VideoLinkGoodAdapter(List<VideoLinkGoodListResult.VideoGoodBean> mlist) {
        super(R.layout.item_video_link_good, mlist);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoLinkGoodListResult.VideoGoodBean item) {
        RelativeLayout rlBody = holder.getView(R.id.rlBody);
        // The background follows isSelect on every bind, so flipping the flag and refreshing the
        // row updates the highlight.
        rlBody.setBackgroundResource(item.isSelect ? R.drawable.bg_circle_red6_good_r4 : R.drawable.bg_circle_white_r4);

        ImageView ivGood = holder.getView(R.id.ivGood);
        Glide.with(mContext)
                .load(HttpConstant.BASE_IMG_URL + "/" + item.cover)
                .dontAnimate()
                .placeholder(R.mipmap.icon_good_default)
                .error(R.mipmap.icon_good_default)
                .into(ivGood);

        holder.setText(R.id.tvName, item.title);

        PriceView2 pvRent = holder.getView(R.id.pvRent);
        pvRent.setPrice(item.price_min);
        pvRent.setVisibility(item.type == 1 ? View.VISIBLE : View.GONE);

        PriceView2 PVdeposit = holder.getView(R.id.PVdeposit);
        PVdeposit.setPrice(item.deposit_min);
        PVdeposit.setVisibility(item.type == 1 ? View.VISIBLE : View.GONE);


        PriceView2 pvSalePrice = holder.getView(R.id.pvSalePrice);
        // The sale price reuses price_min, the same field as rent, so only the type decides which
        // label presents it.
        pvSalePrice.setVisibility(item.type == 3 ? View.VISIBLE : View.GONE);
        pvSalePrice.setPrice(item.price_min);

    }
}
