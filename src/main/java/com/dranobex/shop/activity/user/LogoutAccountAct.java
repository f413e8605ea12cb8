/*
 * Collects a free-text reason and sends the account logout request. A text watcher copies the
 * field into reason, updates the character counter and enables submit only for non-blank text.
 * Submitting posts the reason. On success it closes every activity through ActivityCollector and
 * opens LoginAct.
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

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.manager.ActivityCollector;
import com.example.base.view.StyleToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LogoutAccountAct extends BaseAct {

    @BindView(R.id.edtRemark)
    EditText edtRemark;
    @BindView(R.id.tvWordCount)
    TextView tvWordCount;
    @BindView(R.id.btSubmit)
    Button btSubmit;
    /**
     * Refreshed on every edit and sent exactly as typed, including any surrounding spaces.
     */
    private String reason;

    @Override
    protected int setLayout() {
        return R.layout.act_logout_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        edtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                reason = edtRemark.getText().toString();
                // The counter shows the raw length, spaces included; for example, "ab " shows
                // 3/200字.
                tvWordCount.setText(reason.length() + "/200字");
                submintEnabled();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 提交按钮是颜色状态
     */
    private void submintEnabled() {
        // Whitespace-only input counts as empty, so "   " keeps the button disabled even though
        // the counter shows 3.
        if (TextUtils.isEmpty(edtRemark.getText().toString().trim())) {
            btSubmit.setEnabled(false);
        } else {
            btSubmit.setEnabled(true);
        }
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
     * 提交
     */
    private void submitData() {
        Map<String, Object> params = new HashMap<>();
        params.put("reason", reason);
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        // The dialog is dismissed in both callbacks before anything else happens.
        showLoadingDialog();
        retrofitCreator.requestData(retrofitCreator.getApi().logoutAccount(retrofitCreator.getRequestBody(params)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                dismissLoadingDialog();
                // All activities are finished before LoginAct is started, so the login screen is
                // left as the only activity; this one also calls finish itself.
                ActivityCollector.finishAll();
                Intent intent = new Intent(LogoutAccountAct.this, LoginAct.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(int errorCode, String message) {
                dismissLoadingDialog();
                // On failure the screen stays open with the text intact, so the user can submit
                // again.
                StyleToastUtil.showToastShort(message);
            }
        });
    }

}
