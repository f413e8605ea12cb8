/*
 * Shows a list of image paths, each with a close button, loading every image through a Glide
 * CustomTarget that sets drawables on the row's ImageView. The target is stored as a view tag
 * keyed by R.id.ivGood. When the view is bound to another path, the earlier request is cleared
 * first so a late result cannot land in the reused row. Tapping close removes the path from the
 * adapter data and rebinds the list.
 */
package com.dranobex.shop.adapter.good;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.http.HttpConstant;

import java.util.List;

public class PictureTextAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public PictureTextAdapter(List<String> mlist) {
        super(R.layout.item_good_picture_text,mlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivGood=helper.getView(R.id.ivGood);
        // Holds the target from the view's previous bind; nothing is cleared on a first bind or
        // when the tag holds another type.
        Object previous = ivGood.getTag(R.id.ivGood);
        if (previous instanceof CustomTarget) {
            Glide.with(mContext).clear((CustomTarget<?>) previous);
        }
        // The URL is BASE_IMG_URL, "/", then the path. The target shows the placeholder on start
        // and on clear, the error drawable on failure, and the resource once it is ready.
        CustomTarget<Drawable> target = Glide.with(mContext).load(HttpConstant.BASE_IMG_URL + "/" + item).dontAnimate()
                .placeholder(R.mipmap.icon_good_default_01).error(R.mipmap.icon_good_default_01)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        ivGood.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        ivGood.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ivGood.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        ivGood.setImageDrawable(placeholder);
                    }

                });
        // Saves this request so the next bind of this view can cancel it.
        ivGood.setTag(R.id.ivGood, target);
        ImageView ivClose=helper.getView(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List.remove(Object) drops only the first equal string, so with duplicate paths
                // the first copy goes rather than necessarily this row.
                getData().remove(item);
                notifyDataSetChanged();
            }
        });

    }

}
