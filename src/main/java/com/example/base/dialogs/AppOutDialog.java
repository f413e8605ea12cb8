/*
 * Shows a centred, non-cancelable exit prompt 80% of the screen wide with two buttons, each
 * closing the dialog and then calling its matching onOkLisenter method. The listener must be set
 * before a tap because the click handlers call it directly, and the window is sized in onCreate,
 * when the dialog is first shown.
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
 * 退出app对话框：退出应用 / 再次查看。点按钮先关闭自身再回调
 */
public class AppOutDialog extends Dialog {

    private Context mContext;
    private onOkLisenter OkLisenter;

    public AppOutDialog(Context mContext) {
        super(mContext, R.style.defaultDialog);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_out);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // A 1080 px wide screen gives an 864 px dialog; height follows content.
        lp.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Back and outside taps do nothing, so one of the two buttons must be used.
        setCancelable(false);

        // The caller never dismisses this dialog, so it closes itself before calling back.
        findViewById(R.id.tvOut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // By now the dialog is already closed, so the callback can finish the activity or
                // reopen other screens.
                OkLisenter.out();
            }
        });
        findViewById(R.id.tvAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                OkLisenter.again();
            }
        });
    }

    public interface onOkLisenter {
        void out();

        void again();
    }

    public void setOkLisenter(onOkLisenter Lisenter) {
        OkLisenter = Lisenter;
    }
}
