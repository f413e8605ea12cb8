/*
 * Shows a freight charge and, on submit, fetches the shop manager's balance and reports through a
 * listener whether it covers the freight. Call setMessage and setOkLisenter before show(), because
 * onCreate reads the freight string once for the label and the submit handler parses that same
 * string as a number. The context must be a CommonBaseActivity, since submit casts it to show and
 * hide the loading indicator around the request.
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
import com.dranobex.shop.bean.shop.ShopManagerInfoResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.activity.CommonBaseActivity;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.StyleToastUtil;

/**
 * 运费弹窗，提交时查询余额并回调余额是否足够支付运费
 */

public class FreightDialog extends Dialog {

    /**
     * Used for the screen width and cast to CommonBaseActivity for the loading indicator.
     */
    private Context mContext;
    private TextView tv;
    /**
     * Freight amount as text, shown in the label and parsed with Double.valueOf on submit, so it
     * must be numeric by then.
     */
    private String messageStr;
    private onOkLisenter OkLisenter;

    public FreightDialog(Context mContext) {
        super(mContext, R.style.defaultDialog);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_freight);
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
        // The dialog is 70% of the screen width, e.g. 1080 px gives 756 px.
        lp.width = (int) (screenWidth * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // The back key cannot close it, so only the close icon or submit does.
        setCancelable(false);
    }

    private void initView() {

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv = (TextView) findViewById(R.id.tv);
        findViewById(R.id.rtv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, so the outcome reaches the caller
                // only through the listener or a toast.
                dismiss();
                ((CommonBaseActivity) mContext).showLoadingDialog();

                RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
                retrofitCreator.requestData(retrofitCreator.getApi().getShopManagerInfo(), new ResponseCallback<ShopManagerInfoResult>() {
                    @Override
                    public void onSuccess(ShopManagerInfoResult response) {
                        ((CommonBaseActivity) mContext).dismissLoadingDialog();
                        Double money = Double.valueOf(response.data.money);
                        // Strictly greater: a balance equal to the freight counts as not enough,
                        // e.g. money 10 and freight "10" give OK(false).
                        if (money > Double.valueOf(messageStr)) {
                            //余额够
                            OkLisenter.OK(true);
                        } else {
                            OkLisenter.OK(false);
                        }
                    }

                    @Override
                    public void onFail(int status, String tip) {
                        ((CommonBaseActivity) mContext).dismissLoadingDialog();
                        // On failure the listener is not called; only the tip is shown.
                        StyleToastUtil.showToastShort(tip);
                    }
                });
            }
        });
    }

    //初始化显示内容
    private void initData() {
        // Without setMessage the label keeps the layout's own text.
        if (messageStr != null) {
            tv.setText("运费: " + messageStr + "元");
        }
    }

    /**
     * Read once by onCreate for the label; a later call changes only the amount compared on
     * submit.
     */
    public void setMessage(String msg) {
        messageStr = msg;
    }

    /**
     * enough is true only when the balance strictly exceeds the freight.
     */
    public interface onOkLisenter {
        void OK(boolean enough);
    }

    public void setOkLisenter(onOkLisenter Lisenter) {
        OkLisenter = Lisenter;
    }

}
