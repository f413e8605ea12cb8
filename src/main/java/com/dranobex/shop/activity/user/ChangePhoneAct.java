/*
 * Lets the user enter a new phone number and an SMS code, then submits both with the token from
 * the previous screen to change the bound phone. Text watchers on both inputs keep the submit
 * button's enabled state in step with the input lengths. The helper bound to tvGetCode is started
 * only after a code request succeeds, and onDestroy stops it. A successful change closes both this
 * screen and GetCodeAct.
 */
package com.dranobex.shop.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.manager.ActivityCollector;
import com.example.base.utils.SMSCodeUtil;
import com.example.base.view.StyleToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述： 修改绑定手机的验证码输入界面
 */
public class ChangePhoneAct extends BaseAct {


    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.edtCode)
    EditText edtCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.btSubmit)
    Button btSubmit;

    /**
     * Token that GetCodeAct passes as the "token" extra after the old number's code is checked. It
     * is null if the extra is absent, and it is sent as is with the change request.
     */
    private String token;
    private SMSCodeUtil smsCodeUtil;

    @Override
    protected int setLayout() {
        return R.layout.act_change_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        token = getIntent().getStringExtra("token");
        smsCodeUtil=new SMSCodeUtil(this,tvGetCode);
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                submitEnabled();
            }
        });

        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                submitEnabled();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tvGetCode, R.id.btSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                getSMSCode();
                break;
            case R.id.btSubmit:
                hintKb();
                submitData();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // smsCodeUtil is assigned in initView, so it can still be null if the screen is destroyed
        // before that ran.
        if(smsCodeUtil!=null){
            smsCodeUtil.stop();
        }

    }

    /**
     * 判断提交按钮是否可点
     */
    private void submitEnabled() {
        // Both thresholds are minimums, not exact lengths. An 11-character phone with a
        // 5-character code leaves the button disabled, while 11 and 6 enables it. The exact-length
        // check on the phone happens only when a code is requested.
        if (edtPhone.getText().length() >= 11 && edtCode.getText().length() >= 6) {
            btSubmit.setEnabled(true);
        } else {
            btSubmit.setEnabled(false);
        }
    }

    private void getSMSCode() {
        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            StyleToastUtil.showToastShort("手机号码不能是空");
            return;
        }
        // The trimmed number must be exactly 11 characters, so 10 or 12 characters stop here with
        // a toast and no request is made.
        if (phone.length() != 11) {
            StyleToastUtil.showToastShort("手机号码长度不对");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", edtPhone.getText().toString());
        RetrofitCreator rc = RetrofitCreator.getInstance();
        rc.requestData(rc.getApi().get_code(rc.getRequestBody(map)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                StyleToastUtil.showToastShort("获取验证码成功");
                // The helper is started only after the server accepts the request; a failure just
                // shows the server message without starting it.
                smsCodeUtil.start();

            }

            @Override
            public void onFail(int code, String message) {
                StyleToastUtil.showToastShort(message);
            }
        });
    }

    private void submitData() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", edtPhone.getText().toString().trim());
        map.put("token", token);
        map.put("code", edtCode.getText().toString().trim());
        RetrofitCreator rc = RetrofitCreator.getInstance();
        // The loading dialog is dismissed in both callbacks, so every response path closes it.
        showLoadingDialog();
        rc.requestData(rc.getApi().editPhone(rc.getRequestBody(map)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(result.msg);
                // GetCodeAct stays open after it starts this screen, so it is closed here through
                // ActivityCollector along with this one. This returns the user past the
                // verification step.
                ActivityCollector.finishOneActivity(GetCodeAct.class);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(message);
            }
        });
    }
}
