/*
 * Plays one video from the server along with its cover image. initView reads the cover and url
 * extras, prefixes both with the image base URL, hides the player's back, time and fullscreen
 * controls and starts playback at once. The lifecycle overrides pause, resume and release the
 * player along with the activity, and the close icon finishes it.
 */
package com.dranobex.shop.chat.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.http.HttpConstant;

/**
 * @desciption:视频查看
 */
public class VideoShowAct extends BaseAct {

    @BindView(R.id.videoView)
    JzvdStd videoView;
    private String url;
    /**
     * Static, so the last cover path read is shared by every instance of this activity.
     */
    static String cover;

    @Override
    protected void initData() {
        
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        cover = getIntent().getStringExtra("cover");
        url = getIntent().getStringExtra("url");
        // The empty string is passed as the player's title.
        videoView.setUp(HttpConstant.BASE_IMG_URL + "/" + url , "", 0);
        Glide.with(this).load(HttpConstant.BASE_IMG_URL + "/" + cover).into(videoView.thumbImageView);
        videoView.backButton.setVisibility(View.GONE);
        videoView.currentTimeTextView.setVisibility(View.GONE);
        videoView.totalTimeTextView.setVisibility(View.GONE);
        videoView.fullscreenButton.setVisibility(View.GONE);
        // Playback begins as soon as the view is set up, without waiting for a tap on the player.
        videoView.startVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current video when the activity leaves the foreground; onResume below resumes
        // it.
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player instance so playback stops once the screen is destroyed.
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected int setLayout() {
        return R.layout.act_video_show;
    }


    @OnClick(R.id.ivClose)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivClose) {
            finish();
        }
    }
}
