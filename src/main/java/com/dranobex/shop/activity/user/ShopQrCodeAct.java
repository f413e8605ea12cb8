/*
 * Shows a shop's name and a QR code built from the group id in the launching intent, and saves
 * that bitmap to storage under the write-storage permission. The bitmap is encoded once in
 * initData and recycled in onDestroy.
 */
package com.dranobex.shop.activity.user;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.example.base.utils.PictureUtil;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.TitleView;

public class ShopQrCodeAct extends BaseAct {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;

    private String group_id;
    private String group_name;
    private Bitmap qr_bitmap;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        group_id = getIntent().getStringExtra("group_id");
        group_name = getIntent().getStringExtra("group_name");
        tv_group_name.setText("店名："+group_name);

        // The null check skips re-encoding if initData runs again while the bitmap already exists.
        if (qr_bitmap==null) {
            // Encodes "had_group_id:" followed by the id, at a size of 230 dp converted to pixels;
            // a missing extra gives the text "had_group_id:null".
            qr_bitmap = QRCodeEncoder.syncEncodeQRCode("had_group_id:" + group_id, ScreenUtils.dip2px(this, 230));
            iv_qr_code.setImageBitmap(qr_bitmap);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.act_shop_qr_code;
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // The save is passed to perform as a Runnable together with the write-storage
                // permission, and perform decides when it runs.
                perform(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        PictureUtil.saveBitmap2(ShopQrCodeAct.this, qr_bitmap);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the bitmap's pixel memory, so the bitmap must not be drawn or saved
        // after this.
        if (qr_bitmap!=null) {
            qr_bitmap.recycle();
        }
    }
}
