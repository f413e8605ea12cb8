/*
 * Sets a password for the phone number held in the application's user info, using a token passed
 * in the launching intent under "token". Watchers enable submit only while both fields hold at
 * least 6 characters. Submit checks that the trimmed values match, hides the keyboard and posts
 * phone, token, source and password. On success it shows the server's message and closes both the
 * code-entry screen and this one.
 */
package com.dranobex.shop.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.bean.user.UserInfoBean;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.manager.ActivityCollector;
import com.example.base.view.StyleToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SetPasswordAct extends BaseAct {

    @BindView(R.id.edtPassWord1)
    EditText edtPassWord1;
    @BindView(R.id.edtPassWord2)
    EditText edtPassWord2;
    @BindView(R.id.btSubmit)
    Button btSubmit;

    /**
     * Read from the intent in initData; if the launcher omits the extra it stays null and is sent
     * as null.
     */
    private String token;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Both fields re-check the button after every edit.
        edtPassWord1.addTextChangedListener(new TextWatcher() {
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
        edtPassWord2.addTextChangedListener(new TextWatcher() {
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
        // A direct click listener on the button that calls submitData; onViewClicked below calls
        // the same method.
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
    }

    @Override
    protected void initData() {
        token = getIntent().getStringExtra("token");
    }

    @Override
    protected int setLayout() {
        return R.layout.act_set_password;
    }

    @OnClick({R.id.btSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btSubmit:
                submitData();
                break;
        }
    }

    /**
     * Counts untrimmed lengths. "abcdef" with "abc" keeps the button off, and two different
     * 6-character entries turn it on, because a match is checked only on submit.
     */
    private void submitEnabled() {
        if (edtPassWord1.getText().length() >= 6) {
            if (edtPassWord2.getText().length() >= 6) {
                btSubmit.setEnabled(true);
            } else {
                btSubmit.setEnabled(false);
            }
        } else {
            btSubmit.setEnabled(false);
        }
    }

    private void submitData() {
        String pwd1 = edtPassWord1.getText().toString().trim();
        String pwd2 = edtPassWord2.getText().toString().trim();
        // The comparison uses trimmed strings, so "abc123 " and "abc123" count as equal; a
        // mismatch shows a toast and sends nothing.
        if (!pwd2.equals(pwd1)) {
            StyleToastUtil.showToastShort("密码不一致");
            return;
        }
        hintKb();

        // The phone comes from the application-wide user info object, not from this screen.
        UserInfoBean infoBean = MyApplication.getApplication().getUserInfoBean();

        Map<String, Object> params = new HashMap<>();
        params.put("phone", infoBean.phone);
        params.put("token", token);
        params.put("source", 1);
        params.put("password", pwd2);

        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().setPassword(creator.getRequestBody(params)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(result.msg);
                // Closes the code-entry screen tracked by ActivityCollector as well as this one.
                ActivityCollector.finishOneActivity(GetCodeAct.class);
                finish();
            }

            @Override
            public void onFail(int status, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }
}
