/*
 * Shows a centered message dialog with a cancel button and an OK button, sized to 70% of the
 * screen width, that the back key cannot close. onCreate inflates the layout, sizes the window,
 * finds the views and wires the buttons, then writes in the texts stored by setMessage. Both
 * buttons only forward the tap to the listener from setOkLisenter, so closing the dialog is left
 * to the caller.
 */
package com.example.base.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.base.R;
import com.example.base.utils.ScreenUtils;

/**
 * 提示对话框：消息 + 取消/确定。按钮只回调监听，由调用方dismiss
 */
public class TipDialog extends Dialog {

    /**
     * Kept so the screen width can be read when the window is sized.
     */
    private Context mContext;
    private TextView tvMessage, tvCancel, tvOK;
    private String messageStr, cancelStr, okStr;
    private onOkLisenter OkLisenter;

    public TipDialog(Context mContext) {
        super(mContext, R.style.defaultDialog);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        setDialogWindowAttr();
        // initView must run before initData, which writes into the views that initView finds.
        initView();
        initData();
    }

    private void setDialogWindowAttr() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The width is truncated to int, so a 1080 px wide screen gives 756 px; the height follows
        // the content.
        WindowManager.LayoutParams lp = window.getAttributes();
        // 70% of the screen width.
        lp.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // setAttributes pushes the edited params back, so the window actually resizes.
        window.setAttributes(lp);
        //点击返回键不取消dialog
        setCancelable(false);
    }

    private void initView() {
        tvMessage = (TextView) findViewById(R.id.tvMessage);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvOK = (TextView) findViewById(R.id.tvOK);

        // setOkLisenter must have been called before either button is tapped, since both handlers
        // call the listener directly.
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkLisenter.OK();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkLisenter.Cancle();
            }
        });
    }

    //初始化显示内容; values are read only in onCreate, so setMessage must come before show()
    private void initData() {
        if (messageStr != null) {
            tvMessage.setText(messageStr);
        }
        if (cancelStr != null) {
            tvCancel.setText(cancelStr);
        }
        if (okStr != null) {
            tvOK.setText(okStr);
        }
    }

    /**
     * Any null argument leaves that view with the text from its layout, because initData skips
     * nulls.
     */
    public void setMessage(String msg, String cancel, String ok) {
        messageStr = msg;
        cancelStr = cancel;
        okStr = ok;
    }

    /**
     * Callbacks for the two buttons; neither callback dismisses the dialog by itself.
     */
    public interface onOkLisenter {
        void OK();

        void Cancle();
    }

    public void setOkLisenter(onOkLisenter Lisenter) {
        OkLisenter = Lisenter;
    }
}
