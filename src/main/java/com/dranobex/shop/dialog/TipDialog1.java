/*
 * Shows a message with one confirm button and calls a listener when it is pressed. setMessage must
 * be called before the first show(), since onCreate copies the texts into the views once. The back
 * key is disabled, so the button is the only way out.
 */
package com.dranobex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dranobex.shop.R;
import com.example.base.utils.ScreenUtils;

public class TipDialog1 extends Dialog {

	private Context mContext;
	private TextView tvMessage,tvOK;
	private String messageStr, okStr,cancelStr;
	private onOkLisenter OkLisenter;

	public TipDialog1(Context mContext) {
		super(mContext, R.style.defaultDialog);
		this.mContext = mContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_tip_01);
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
		// 70% of the screen width, e.g. 720 px gives 504 px.
		lp.width = (int) (screenWidth * 0.7);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		//点击返回键不取消dialog
		setCancelable(false);
	}

	private void initView() {
		tvMessage = (TextView) findViewById(R.id.tvMessage);
		tvOK = (TextView) findViewById(R.id.tvOK);

		tvOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The listener runs after the dialog has already been dismissed.
				OkLisenter.OK();
			}
		});
	}

	//初始化显示内容
	private void initData() {
		// A null text keeps the layout's default for that view.
		if (messageStr != null) {
			tvMessage.setText(messageStr);
		}
		if (okStr != null) {
			tvOK.setText(okStr);
		}
	}

	/**
	 * Either argument may be null to keep the layout's text; changes after the first show are not
	 * displayed.
	 */
	public void setMessage(String msg,String ok) {
		messageStr = msg;
		okStr=ok;
	}

	public interface onOkLisenter {
		void OK();
	}

	public void setOkLisenter(onOkLisenter Lisenter) {
		OkLisenter = Lisenter;
	}

}
