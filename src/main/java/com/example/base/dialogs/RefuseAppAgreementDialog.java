/*
 * Shows a centred, non-cancelable prompt after consent is refused, 80% of the screen wide, with
 * two buttons that only call the matching onOkLisenter method. The dialog stays up after either
 * tap. setOkLisenter must come before any tap, as the click handlers call the listener directly.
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
 * 拒绝协议后的提示：仍不同意 / 查看协议。按钮只回调监听，由调用方dismiss
 */
public class RefuseAppAgreementDialog extends Dialog {

    private Context mContext;
    private onOkLisenter OkLisenter;

    public RefuseAppAgreementDialog(Context mContext) {
        super(mContext, R.style.defaultDialog);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refuse_app_agreement);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // A 1080 px wide screen gives an 864 px dialog; height follows content.
        lp.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Back and outside taps do nothing, so the prompt ends only through the caller.
        setCancelable(false);

        findViewById(R.id.tvRefuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here, so the callback can keep the prompt open or close it and leave.
                OkLisenter.Refuse();
            }
        });
        findViewById(R.id.tvAgreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkLisenter.agreement();
            }
        });
    }

    public interface onOkLisenter {
        void Refuse();

        void agreement();
    }

    public void setOkLisenter(onOkLisenter Lisenter) {
        OkLisenter = Lisenter;
    }
}
