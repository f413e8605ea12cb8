/*
 * Shows a dialog that tells the user the update download failed and offers confirm and cancel
 * buttons. The message and buttons are styled in code, and the window takes 72 percent of the
 * screen width. Each button first dismisses the dialog, then calls the matching method of the
 * listener given through setOnButtonClickListener. Neither the back key nor an outside touch
 * closes it, so the user must pick a button.
 */
package com.example.base.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.base.R;
import com.example.base.utils.ScreenUtils;

public class UpdateFailDialog extends Dialog implements View.OnClickListener {


    /**
     * Must be set before the dialog is shown, since onClick calls it directly.
     */
    private OnButtonClickListener listener;

    public UpdateFailDialog(Context context) {
        super(context, R.style.defaultDialog);
        mContext = context;
    }

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_fail);
        setDialogWindowAttr();
        TextView txt_title = findViewById(R.id.tv_content);
        txt_title.getPaint().setFakeBoldText(true);
        txt_title.setTextColor(Color.parseColor("#000000"));
        // The layout params are replaced in code so the message gets 19 dp margins above and below
        // and 16 dp at each side, converted to pixels for the current density.
        LinearLayout.LayoutParams txtTitleLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTitleLP.topMargin = ScreenUtils.dip2px(mContext, 19);
        txtTitleLP.bottomMargin = ScreenUtils.dip2px(mContext, 19);
        txtTitleLP.leftMargin = ScreenUtils.dip2px(mContext, 16);
        txtTitleLP.rightMargin = ScreenUtils.dip2px(mContext, 16);
        txt_title.setLayoutParams(txtTitleLP);
        txt_title.setText("升级下载失败,请重新下载。");


        Button btn_ok = findViewById(R.id.tv_ok);
        Button btn_cancel = findViewById(R.id.tv_cancel);
        btn_ok.setText("确定");
        btn_ok.getPaint().setFakeBoldText(true);
        btn_cancel.setText("取消");
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_ok.setTextColor(Color.parseColor("#037BFF"));
        btn_cancel.setTextColor(Color.parseColor("#037BFF"));
    }


    private void setDialogWindowAttr() {
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1000-pixel screen gives a 720-pixel window; the height follows the
        // content.
        lp.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.72); //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
        // Any view id other than tv_ok leads to cancel.
        if(v.getId() == R.id.tv_ok){
            listener.ok();
        }else{
            listener.cancel();
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener){
        this.listener = listener;
    }

    public interface OnButtonClickListener{

        void ok();

        void cancel();

    }

}
