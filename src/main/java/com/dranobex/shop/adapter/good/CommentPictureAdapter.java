/*
 * Shows a comment's media as square tiles sized to a third of the usable screen width, with a play
 * icon on video tiles. A tap on any tile turns the whole data list into banner beans and opens
 * VideoPicBannerAct at the tapped index, passing the list as a serializable extra. A tile counts
 * as a video when its path contains "video". Its URL and cover then come from the video_url and
 * video_cover fields, which the owner must set before a tap.
 */
package com.dranobex.shop.adapter.good;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.good.VideoPicBannerAct;
import com.dranobex.shop.bean.good.BannerPicBean;
import com.dranobex.shop.http.HttpConstant;
import com.example.base.utils.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Intent intent;

    public String video_cover;
    public String video_url;

    public CommentPictureAdapter(List<String> list) {
        super(R.layout.item_comment_picture, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {

        ImageView ivGood = helper.getView(R.id.ivGood);

        // Subtracts 36 twice and 6 three times from the screen width, then splits the rest in
        // three. For example, a width of 1080 gives 1080 - 72 - 18 = 990 and tiles of 330.
        int w = ScreenUtils.getScreenWidth(mContext) - 36 * 2 - 6 * 3;
        int param = w / 3;

        ViewGroup.LayoutParams layoutParams = ivGood.getLayoutParams();
        // The existing params object is changed in place before the image loads, so the tile is
        // square before Glide sizes its request.
        layoutParams.height = param;
        layoutParams.width = param;

        Glide.with(mContext)
                .load(HttpConstant.BASE_IMG_URL + "/" + s)
                .dontAnimate()
                .placeholder(R.mipmap.icon_good_default)
                .error(R.mipmap.icon_good_default)
                .into(ivGood);

        ivGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<BannerPicBean> list = new ArrayList<>();

                // The list is rebuilt from the adapter's current data at tap time, so it matches
                // what the grid shows.
                for (String item : CommentPictureAdapter.this.getData()) {

                    BannerPicBean bannerPicBean = new BannerPicBean();
                    // Any entry containing "video" becomes a video bean using this adapter's one
                    // video_url and video_cover, not the entry's own path.
                    if (item.contains("video")) {
                        bannerPicBean.isVideo = true;
                        bannerPicBean.video_url = video_url;
                        bannerPicBean.video_cover = video_cover;
                    } else {
                        bannerPicBean.isVideo = false;
                        bannerPicBean.images = item;
                    }
                    list.add(bannerPicBean);
                }

                intent = new Intent(mContext, VideoPicBannerAct.class);
                // The start index lines up with the bean list because the beans are built in the
                // same order as the data.
                intent.putExtra("index", helper.getBindingAdapterPosition());
                intent.putExtra("items", (Serializable) list);
                mContext.startActivity(intent);
            }
        });

        ImageView ivVideoStart = helper.getView(R.id.ivVideoStart);
        ivVideoStart.setVisibility(s.contains("video") ? View.VISIBLE : View.GONE);
    }

}
