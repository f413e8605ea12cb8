/*
 * Binds a banner of mixed video and picture pages. A video page sets up a JZVideo player with its
 * URL and cover thumbnail and hides its title bar, time labels and fullscreen button. A picture
 * page hides the player, loads the image and reports taps through the ItemOnclick callback. The
 * most recently bound player is kept in jzVideoPlayerStandard, and the start, pause, resume and
 * release methods act only after some video page has been bound.
 */
package com.dranobex.shop.adapter.good;

import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.good.BannerPicBean;
import com.dranobex.shop.http.HttpConstant;
import com.example.base.utils.MyLog;

import java.util.List;

public class BannerVideoPicAdapter extends BaseQuickAdapter<BannerPicBean, BaseViewHolder> {

    /**
     * Overwritten by every video page that binds, and null until one does, which turns the
     * playback methods below into no-ops.
     */
    public JzvdStd jzVideoPlayerStandard;

    public ItemOnclick ItemOnclick;

    public BannerVideoPicAdapter(List<BannerPicBean> list) {
        super(R.layout.item_zoom_video_pic, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerPicBean item) {
        MyLog.d("=================" + item.isVideo + "             " + helper.getBindingAdapterPosition() + "         " + item.isVideo);
        if (item.isVideo) {
            jzVideoPlayerStandard = helper.getView(R.id.videoplayer);
            jzVideoPlayerStandard.setVisibility(View.VISIBLE);
            // The video URL is built the same way as image URLs: base address, a slash, then the
            // relative path. The title is passed as empty.
            jzVideoPlayerStandard.setUp(HttpConstant.BASE_IMG_URL + "/" + item.video_url, "", 0);
            Glide.with(mContext)
                    .load(HttpConstant.BASE_IMG_URL + "/" + item.video_cover)
                    .into(jzVideoPlayerStandard.thumbImageView);
            jzVideoPlayerStandard.topContainer.setVisibility(View.GONE);
            jzVideoPlayerStandard.currentTimeTextView.setVisibility(View.GONE);
            jzVideoPlayerStandard.totalTimeTextView.setVisibility(View.GONE);
            jzVideoPlayerStandard.fullscreenButton.setVisibility(View.GONE);

        } else {

            // Both the player and the image view live in the same item layout, so picture pages
            // hide the player.
            helper.getView(R.id.videoplayer).setVisibility(View.GONE);
            ImageView ivGood = helper.getView(R.id.imageView);
            Glide.with(mContext)
                    .load(HttpConstant.BASE_IMG_URL + "/" + item.images)
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_good_default)
                    .error(R.mipmap.icon_good_default)
                    .into(ivGood);

            ivGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback carries no position, so the receiver learns only that some
                    // picture was tapped.
                    ItemOnclick.ItemOnclick();
                }
            });
        }

    }

    public void setItemOnclick(ItemOnclick ItemOnclick) {
        this.ItemOnclick = ItemOnclick;
    }

    public interface ItemOnclick {
        void ItemOnclick();
    }

    //如果有视频，就直接开始播放
    public void startVideo() {
        if (jzVideoPlayerStandard != null) {
            MyLog.d("如果有视频，就直接开始播放2");
            jzVideoPlayerStandard.startVideo();
        }
    }

    //暂停播放视频
    public void pauseVideo() {
        if (jzVideoPlayerStandard != null)
            Jzvd.goOnPlayOnPause();
    }

    //恢复播放视频
    public void resumeVideo() {
        if (jzVideoPlayerStandard != null)
            Jzvd.goOnPlayOnResume();
    }

    //清空所有的视频播放
    public void releaseVideo() {
        if (jzVideoPlayerStandard != null) {
            // Turns off the library's global progress saving before releasing every player, not
            // just the one held in the field.
            JzvdStd.SAVE_PROGRESS = false;
            JzvdStd.releaseAllVideos();
        }
    }

}
