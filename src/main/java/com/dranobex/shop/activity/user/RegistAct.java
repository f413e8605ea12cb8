/*
 * Registers a user by phone number and SMS code. The two text watchers enable the submit button
 * only while the phone field has at least 11 characters and the code field at least 6. The
 * get-code button checks the phone and asks the server to send a code, and it starts the countdown
 * helper only on success. Submitting posts phone, code and source, then stores the returned
 * api_token, opens the main screen and closes both the login screen and this one. The two
 * agreement links open a web page with the matching URL.
 */
package com.dranobex.shop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.activity.MainActivity;
import com.dranobex.shop.bean.user.LoginResult;
import com.dranobex.shop.http.AppH5;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.activity.H5Act;
import com.example.base.bean.HttpResult;
import com.example.base.manager.ActivityCollector;
import com.example.base.utils.SMSCodeUtil;
import com.example.base.utils.SPUtil;
import com.example.base.view.StyleToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RegistAct extends BaseAct {

    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.edtCode)
    EditText edtCode;
    @BindView(R.id.btSubmit)
    Button btSubmit;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Drives the get-code button's countdown; it is started only after the server accepts the code
     * request.
     */
    private SMSCodeUtil smsCodeUtil;
    /**
     * Reused for whichever agreement page is opened; it carries nothing from one click to the
     * next.
     */
    private Intent intent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        smsCodeUtil = new SMSCodeUtil(this, tvGetCode);
        // Re-evaluates the submit button after every edit to the phone field.
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitEnabled();
            }
        });
        // Same re-evaluation for the code field, so the button is right whichever field is edited
        // last.
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitEnabled();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.act_regist;
    }

    @OnClick({R.id.ivLeftReturn, R.id.tvGetCode, R.id.btSubmit, R.id.tvPrivatePolicy, R.id.tvServiceAgreement, R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow and the login link both only finish this screen, which returns to
            // whatever started it.
            case R.id.ivLeftReturn:
            case R.id.tvLogin:
                finish();
                break;
            case R.id.tvGetCode:
                getSMSCode();
                break;
            case R.id.btSubmit:
                // The agreement box must be ticked before the request is sent; an unticked box
                // shows a toast and leaves the fields as they are.
                if (!checkbox.isChecked()) {
                    StyleToastUtil.showToastShort("请先阅读服务协议和隐私政策");
                    return;
                }
                submitData();
                break;
            case R.id.tvPrivatePolicy://隐私政策
                intent = new Intent(this, H5Act.class);
                intent.putExtra("web_url", AppH5.privacy_protocol);
                startActivity(intent);
                break;
            case R.id.tvServiceAgreement://服务协议
                intent = new Intent(this, H5Act.class);
                intent.putExtra("web_url", AppH5.app_licence_protocol);
                startActivity(intent);
                break;
        }
    }

    /**
     * Lengths are counted on the raw, untrimmed text. For example, an 11-character phone with a
     * 6-character code enables the button, while a 10-character phone disables it whatever the
     * code holds.
     */
    private void submitEnabled() {
        if (edtPhone.getText().length() >= 11) {
            if (edtCode.getText().length() >= 6) {
                btSubmit.setEnabled(true);
            } else {
                btSubmit.setEnabled(false);
            }
        } else {
            btSubmit.setEnabled(false);
        }
    }

    /**
     * The trimmed phone must be exactly 11 characters; empty and wrong-length input each show
     * their own toast and send nothing.
     */
    private void getSMSCode() {
        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            StyleToastUtil.showToastShort("手机号码不能是空");
            return;
        }
        if (phone.length() != 11) {
            StyleToastUtil.showToastShort("手机号码长度不对");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The value sent is the field's text as typed, not the trimmed copy checked above.
        params.put("phone", edtPhone.getText().toString());

        RetrofitCreator creator = RetrofitCreator.getInstance();
        creator.requestData(creator.getApi().get_code(creator.getRequestBody(params)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // The countdown starts only after the server succeeds, so a failed request leaves
                // the button clickable for a retry.
                smsCodeUtil.start();
            }

            @Override
            public void onFail(int status, String msg) {
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void submitData() {
        if (!checkbox.isChecked()) {
            StyleToastUtil.showToastShort("请先阅读服务协议和隐私政策");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", edtPhone.getText().toString());
        params.put("code", edtCode.getText().toString().trim());
        // source is sent as the number 1, the same value the password screen sends.
        params.put("source", 1);

        RetrofitCreator creator = RetrofitCreator.getInstance();
        // The loading dialog is dismissed first in both callbacks, so it never outlives the
        // request.
        showLoadingDialog();
        creator.requestData(creator.getApi().register(creator.getRequestBody(params)), new ResponseCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                dismissLoadingDialog();
                turnto(result.data);
            }

            @Override
            public void onFail(int status, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * Saves the token under "api_token" before starting the main screen. It then finishes the
     * login activity through ActivityCollector and finishes this one, so pressing back returns to
     * neither.
     */
    private void turnto(LoginResult.LoginInfo loginInfo) {
        SPUtil.setString(this, "api_token", loginInfo.api_token);
        startActivity(new Intent(this, MainActivity.class));
        ActivityCollector.finishOneActivity(LoginAct.class);
        finish();
    }
}
