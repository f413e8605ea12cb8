/*
 * Shows the signed-in user's account details and opens the screens for binding a phone, changing
 * the password and closing the account; it also binds or unbinds Alipay. All values come from the
 * shared userInfoBean held by MyApplication. The Alipay row's text also serves as its state: a
 * click reads the text to choose between binding and unbinding. Binding runs in order: fetch an
 * auth string from the server, run the SDK authorisation on a worker thread, post the result to
 * mHandler on the main thread, then send the returned auth code to the server. A successful bind
 * or unbind updates both the shared bean and the row text, so the next click takes the other
 * branch.
 */
package com.dranobex.shop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.bean.user.GetAlipayAuinfo;
import com.dranobex.shop.bean.user.LoginResult;
import com.dranobex.shop.bean.user.UserInfoBean;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.utils.AppUtil;
import com.example.base.utils.MyLog;
import com.example.base.view.ItemView;
import com.example.base.view.StyleToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AccountSafeAct extends BaseAct {
    @BindView(R.id.IVUID)
    ItemView IVUID;
    @BindView(R.id.IVPhone)
    ItemView IVPhone;
    @BindView(R.id.IVBindWetchat)
    ItemView IVBindWetchat;
    @BindView(R.id.IVAlipay)
    ItemView IVAlipay;
    @BindView(R.id.ITVersion)
    ItemView ITVersion;
    /**
     * Shared by every navigation branch and overwritten on each click; it only ever holds the last
     * Intent started.
     */
    private Intent intent;

    @Override
    protected int setLayout() {
        return R.layout.act_account_safe;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        UserInfoBean userInfoBean = MyApplication.getApplication().userInfoBean;
        // Appending "" turns the value into text whatever its type; a null phone shows as the word
        // "null".
        IVUID.tvRight.setText(userInfoBean.uid + "");
        IVPhone.tvRight.setText(userInfoBean.phone + "");
        // A flag of 0 shows "not bound" (未绑定); any other value shows "bound" (已绑定).
        IVBindWetchat.tvRight.setText(userInfoBean.weixin_bind == 0 ? "未绑定" : "已绑定");
        IVAlipay.tvRight.setText(userInfoBean.alipay_bind == 0 ? "未绑定" : "已绑定");
        ITVersion.tvRight.setText("v" + AppUtil.getVersionName(this));
    }

    @OnClick({R.id.ITLogoutAccount, R.id.ITPassWord, R.id.IVBindWetchat, R.id.IVAlipay, R.id.IVPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IVPhone:
                intent = new Intent(this, GetCodeAct.class);
                intent.putExtra("type", "绑定手机");
                startActivity(intent);
                break;
            case R.id.ITPassWord:
                intent = new Intent(this, GetCodeAct.class);
                intent.putExtra("type", "修改密码");
                startActivity(intent);
                break;

            case R.id.IVAlipay:
                // The branch depends on the exact label text, so this string must match the ones
                // set in initData, bingAlipay and unbingAlipay.
                if ("未绑定".equals(IVAlipay.tvRight.getText().toString())) {
                    getAlipayAuthInfo();
                } else {
                    unbingAlipay();
                }
                break;
            case R.id.ITLogoutAccount:
                intent = new Intent(this, LogoutAccountAct.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * First step of binding: the server's auth string arrives in result.data and is handed to the
     * overload below.
     */
    private void getAlipayAuthInfo() {
        RetrofitCreator api = RetrofitCreator.getInstance();
        showLoadingDialog();
        api.requestData(api.getApi().getAlipayAuthInfo(), new ResponseCallback<GetAlipayAuinfo>() {
            @Override
            public void onSuccess(GetAlipayAuinfo result) {
                dismissLoadingDialog();
                getAlipayAuthInfo(result.data);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * authV2 waits for the user to finish authorising, so it runs on a new thread. Views cannot be
     * touched from that thread, so the result map is wrapped in a Message with what = 2 and handed
     * to mHandler.
     */
    private void getAlipayAuthInfo(String str) {
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                AuthTask authTask = new AuthTask(AccountSafeAct.this);
                Map<String, String> result = authTask.authV2(str, true);
                MyLog.d("获取授权结果打印：" + result.toString());
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * A Handler built with no Looper uses the constructing thread's Looper. This field is set up
     * with the activity on the main thread, so handleMessage may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    String result_code = authResult.getResultCode();
                    // Binding continues only when the status is "9000" and the result code is
                    // "200". Any other pair shows an error toast with the auth code, and the row
                    // stays unbound.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(result_code, "200")) {
                        bingAlipay(authResult.getAuthCode());
                    } else {
                        StyleToastUtil.error("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
            }
        }
    };

    /**
     * Final step: sends the auth code with a fixed source of 1, the same source value the login
     * request in ChangeAccountAct uses.
     */
    private void bingAlipay(String auth_code) {
        Map<String, Object> map = new HashMap<>();
        map.put("auth_code", auth_code);
        map.put("source", 1);
        RetrofitCreator api = RetrofitCreator.getInstance();
        showLoadingDialog();
        api.requestData(api.getApi().alipayBindLogin(api.getRequestBody(map)), new ResponseCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                dismissLoadingDialog();
                // The shared bean is updated as well as the label, so screens that read
                // userInfoBean later see the new state.
                MyApplication.getApplication().userInfoBean.alipay_bind = 1;
                IVAlipay.tvRight.setText("已绑定");
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void unbingAlipay() {
        RetrofitCreator api = RetrofitCreator.getInstance();
        showLoadingDialog();
        api.requestData(api.getApi().unBindAlipay(), new ResponseCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                dismissLoadingDialog();
                // Resetting the flag to 0 and the label to 未绑定 makes the next click start the bind
                // flow again.
                MyApplication.getApplication().userInfoBean.alipay_bind = 0;
                IVAlipay.tvRight.setText("未绑定");
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }
}
