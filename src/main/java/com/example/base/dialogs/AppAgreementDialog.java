/*
 * Shows a centred, non-cancelable dialog 80% of the screen wide and forwards each of its four
 * clicks to one onOkLisenter, never dismissing itself. The window is sized in onCreate, which runs
 * on the first show, so mContext is kept from construction. setOkLisenter must be called before
 * the dialog is shown because onClick calls the listener directly. Whether the dialog closes, and
 * what each link opens, is decided by the caller's callbacks.
 */
package com.example.base.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.base.R;
import com.example.base.utils.ScreenUtils;

/**
 * 首次启动的用户协议与隐私政策对话框：两个协议链接，同意/不同意。
 * 按钮只回调监听，由调用方dismiss；点链接时对话框保留
 */
public class AppAgreementDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private onOkLisenter OkLisenter;

    public AppAgreementDialog(Context mContext) {
        super(mContext, R.style.defaultDialog);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_agreement);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // A 1080 px wide screen gives an 864 px dialog; height follows content.
        lp.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Consent must be answered with a button: back and outside taps do nothing.
        setCancelable(false);

        findViewById(R.id.tvUserRule).setOnClickListener(this);
        findViewById(R.id.tvPrivatePolicy).setOnClickListener(this);
        findViewById(R.id.tvOK).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are matched in turn; a click from any other view triggers no callback.
        int id = v.getId();
        if (id == R.id.tvUserRule) {
            OkLisenter.UserRule();
        } else if (id == R.id.tvPrivatePolicy) {
            OkLisenter.PrivatePolicy();
        } else if (id == R.id.tvOK) {
            OkLisenter.OK();
        } else if (id == R.id.tvCancel) {
            OkLisenter.Cancle();
        }
    }

    /**
     * Four taps, one method each; the caller decides what to open and when to dismiss.
     */
    public interface onOkLisenter {
        void UserRule();

        void PrivatePolicy();

        void OK();

        void Cancle();
    }

    public void setOkLisenter(onOkLisenter Lisenter) {
        OkLisenter = Lisenter;
    }
}
