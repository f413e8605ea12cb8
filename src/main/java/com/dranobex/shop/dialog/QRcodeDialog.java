/*
 * Renders the string given to the constructor as a QR code bitmap in a centred dialog and lets the
 * user save that image. onCreate sizes the window, wires the save button, then encodes the bitmap,
 * so the saved image is the one on screen. The dialog closes on a successful save or a tap
 * outside.
 */
package com.dranobex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.dranobex.shop.R;
import com.example.base.utils.PictureUtil;
import com.example.base.utils.ScreenUtils;

public class QRcodeDialog extends Dialog {
    private Context mContext;
    private TextView tvSaveCode;
    private ImageView ivQRcode;
    /**
     * Text to encode, fixed at construction.
     */
    private String str;
    /**
     * Kept so the save handler writes exactly the bitmap being displayed.
     */
    private Bitmap bitmap;
    public QRcodeDialog(Context mContext,String str1) {
        super(mContext, R.style.defaultDialog);
        this.mContext = mContext;
        this.str=str1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qr_code);
        setDialogWindowAttr();
        initView();
        initData();
    }

    private void setDialogWindowAttr() {
        Window window = getWindow();
        //设置居中显示
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置宽高
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // 70% of the screen width, e.g. 1080 px gives 756 px.
        lp.width = (int) (screenWidth * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //点击空白处可取消
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        ivQRcode = (ImageView) findViewById(R.id.ivQRcode);
        tvSaveCode = (TextView) findViewById(R.id.tvSaveCode);
        tvSaveCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open when saving returns false, so the user can try again.
                if(PictureUtil.saveBitmap2(mContext,bitmap)) {
                    dismiss();
                }
            }
        });
    }

    private void initData() {
        // The code side is 120 dp converted to pixels by dip2px; encoding runs here in onCreate,
        // before the image is set.
        bitmap = QRCodeEncoder.syncEncodeQRCode(str, ScreenUtils.dip2px(mContext,120.0));
        ivQRcode.setImageBitmap(bitmap);
    }
}
