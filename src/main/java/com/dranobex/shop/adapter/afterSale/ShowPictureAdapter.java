/*
 * Shows remote image thumbnails from relative paths and opens a zoom screen when one is tapped.
 */
package com.dranobex.shop.adapter.afterSale;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.good.PicZoomAct;
import com.dranobex.shop.http.HttpConstant;

import java.io.Serializable;
import java.util.List;

public class ShowPictureAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public ShowPictureAdapter(List<String> data) {
        super(R.layout.item_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView ivPicture = holder.getView(R.id.iv);
        // Each path is joined to HttpConstant.BASE_IMG_URL with a slash, so an item "a.jpg" loads
        // from that base plus "/a.jpg".
        Glide.with(mContext).load(HttpConstant.BASE_IMG_URL+"/"+item)
                .dontAnimate()
                .placeholder(R.mipmap.icon_good_default)
                .error(R.mipmap.icon_good_default)
                .into(ivPicture);

        ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PicZoomAct.class);
                intent.putExtra("url",item);
                // The zoom screen gets the tapped relative path and the whole adapter list, both
                // without the base URL. The cast requires the backing list to be Serializable, as
                // an ArrayList is.
                intent.putExtra("bannerList", (Serializable) getData());
                mContext.startActivity(intent);
            }
        });
    }
}
