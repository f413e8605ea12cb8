/*
 * Verifies the user's current phone number by SMS code before either changing the bound phone or
 * setting a password, depending on the "type" extra. The number shown and used comes from the
 * application's user info. A code request starts the helper bound to tvGetCode, and the code check
 * returns a token. That token is forwarded to ChangePhoneAct or SetPasswordAct, and this screen
 * stays open beneath it.
 */
package com.dranobex.shop.activity.user;

import android.content.Intent;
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

import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.bean.user.TokenResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.utils.SMSCodeUtil;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述： 验证手机输入验证码界面
 */
public class GetCodeAct extends BaseAct {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.edtCode)
    EditText edtCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.btSubmit)
    Button btSubmit;

    /**
     * Compared only against the bind-phone string. Any other value, including null when the extra
     * is missing, is treated as the password flow for both the title and the next screen.
     */
    private String type;//密码 或者 绑定手机
    private SMSCodeUtil smsCodeUtil;
    /**
     * Held as a field but built fresh on each successful check, so a previous value is never
     * reused.
     */
    private Intent intent;

    @Override
    protected int setLayout() {
        return R.layout.act_get_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        if ("绑定手机".equals(type)) {
            titleView.setTitle("绑定手机");
        } else {
            titleView.setTitle("设置密码");
        }
        smsCodeUtil = new SMSCodeUtil(this, tvGetCode);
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
        // The number comes from the application-wide user info, not from user input. getSMSCode
        // and submitData both read it back from tvPhone.
        tvPhone.setText(MyApplication.getApplication().userInfoBean.phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsCodeUtil != null) {
            smsCodeUtil.stop();
        }
    }

    @OnClick({R.id.tvGetCode, R.id.btSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                getSMSCode();
                break;
            case R.id.btSubmit:
                submitData();
                break;
        }
    }

    /**
     * 判断提交按钮是否可点
     */
    private void submitEnabled() {
        // Six characters is a minimum: a 5-character code keeps the button disabled, and 6 or more
        // enables it.
        if (edtCode.getText().length() < 6) {
            btSubmit.setEnabled(false);
        } else {
            btSubmit.setEnabled(true);
        }
    }

    private void getSMSCode() {
        String phone = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            StyleToastUtil.showToastShort("手机号码不能是空");
            return;
        }
        // A stored number that is not exactly 11 characters, such as a 10-digit number, blocks the
        // request with a toast.
        if (phone.length() != 11) {
            StyleToastUtil.showToastShort("手机号码长度不对");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Sent as the number 1 for this verification flow; ChangePhoneAct's code request sends no
        // type.
        map.put("type", 1);//短信类型
        RetrofitCreator rc = RetrofitCreator.getInstance();
        rc.requestData(rc.getApi().get_code(rc.getRequestBody(map)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                smsCodeUtil.start();
                StyleToastUtil.showToastShort("获取验证码成功");
            }

            @Override
            public void onFail(int code, String message) {
                StyleToastUtil.showToastShort(message);
            }
        });
    }

    private void submitData() {
        String code = edtCode.getText().toString().trim();
        // The button's 6-character rule makes this empty check a fallback. A code of six spaces
        // enables the button, trims to empty and stops here.
        if (TextUtils.isEmpty(code)) {
            StyleToastUtil.error("验证码不能是空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", tvPhone.getText().toString().trim());
        map.put("code", code);

        RetrofitCreator rc = RetrofitCreator.getInstance();
        showLoadingDialog();
        rc.requestData(rc.getApi().check_code(rc.getRequestBody(map)), new ResponseCallback<TokenResult>() {
            @Override
            public void onSuccess(TokenResult result) {
                // The dialog is dismissed before navigation or the error toast in both outcomes.
                dismissLoadingDialog();
                if ("绑定手机".equals(type)) {
                    intent = new Intent(GetCodeAct.this, ChangePhoneAct.class);
                } else {
                    intent = new Intent(GetCodeAct.this, SetPasswordAct.class);
                }
                // The token from the check is handed to the next screen as the "token" extra,
                // which ChangePhoneAct reads in initView.
                intent.putExtra("token", result.data.token);
                startActivity(intent);
            }

            @Override
            public void onFail(int code, String message) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(message);
            }
        });
    }
}
