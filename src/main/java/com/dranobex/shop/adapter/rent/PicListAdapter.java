/*
 * Shows a list of image paths as product pictures, one image per row in the item_pic layout.
 */
package com.dranobex.shop.adapter.rent;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.http.HttpConstant;

import java.util.List;

public class PicListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PicListAdapter(List<String> list) {
        super(R.layout.item_pic, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.ivGood);
        // Each item is a path relative to the image host, so it is joined to BASE_IMG_URL with a
        // slash. The same default icon is used both while loading and on failure.
        Glide.with(mContext).load(HttpConstant.BASE_IMG_URL+"/"+item).dontAnimate().placeholder(R.mipmap.icon_good_default).error(R.mipmap.icon_good_default).into(imageView);
    }
}
