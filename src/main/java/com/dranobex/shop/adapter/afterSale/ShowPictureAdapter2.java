/*
 * Loads each relative image path, prefixed with HttpConstant.BASE_IMG_URL and a slash, into a
 * thumbnail that shows a default picture while loading or on error; unlike ShowPictureAdapter it
 * sets no tap action.
 */
package com.dranobex.shop.adapter.afterSale;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.http.HttpConstant;

import java.util.List;

public class ShowPictureAdapter2 extends BaseQuickAdapter<String,BaseViewHolder> {
    public ShowPictureAdapter2(List<String> data) {
        super(R.layout.item_picture_02, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView ivPicture = holder.getView(R.id.iv);
        Glide.with(mContext)
                .load(HttpConstant.BASE_IMG_URL + "/" + item)
                .dontAnimate()
                .placeholder(R.mipmap.icon_good_default)
                .error(R.mipmap.icon_good_default)
                .into(ivPicture);

    }
}
