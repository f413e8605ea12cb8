/*
 * Shows one picture, whose path comes in the "url" extra, loaded by Glide from
 * HttpConstant.BASE_IMG_URL plus "/" plus that path. The default good icon is shown while the
 * picture loads and if it fails. Tapping ivClose finishes the activity.
 */
package com.dranobex.shop.activity.good;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.http.HttpConstant;

public class PicZoomAct2 extends BaseAct {
    @BindView(R.id.imageView)
    ImageView imageView;

    protected String pic_url;//图片地址
    @Override
    protected void initView(Bundle savedInstanceState) {
        pic_url = getIntent().getStringExtra("url");
        // For example, a path of "a.jpg" loads BASE_IMG_URL + "/a.jpg"; dontAnimate makes the
        // placeholder swap straight to the picture.
        Glide.with(this)
                .load(HttpConstant.BASE_IMG_URL + "/" + pic_url)
                .dontAnimate()
                .placeholder(R.mipmap.icon_good_default)
                .error(R.mipmap.icon_good_default)
                .into(imageView);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.act_pic_zoom_02;
    }

    @OnClick(R.id.ivClose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            default:
                break;
        }
    }
}
