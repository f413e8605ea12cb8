/*
 * Collects a feedback category and free text and posts them to the feedback endpoint. The radio
 * group listener maps the checked button to a numeric type kept in a field. The text watcher
 * updates the character counter and the submit button's enabled state on each edit. Submitting
 * shows a loading dialog and closes the screen once the server accepts it.
 */
package com.dranobex.shop.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.view.StyleToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：反馈建议
 */
public class FeedbackAct extends BaseAct {


    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tvWordCount)
    TextView tvWordCount;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.btSubmit)
    Button btSubmit;

    /**
     * Category code sent with the feedback: 1, 2 or 9 depending on the checked button, and 1 if no
     * check change has been reported.
     */
    private  int type = 1;

    @Override
    protected int setLayout() {
        return R.layout.act_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rb1, rb2 and rb3 change the type; any other id keeps the previous value.
                // Choosing rb3 sends 9, not 3.
                if (checkedId == R.id.rb1) {
                    type = 1;
                } else if (checkedId == R.id.rb2) {
                    type = 2;
                } else if (checkedId == R.id.rb3) {
                    type = 9;
                }
            }
        });

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, final int before, final int count) {
                // Shows the current length against 100; for example, 37 characters displays
                // "37/100".
                tvWordCount.setText(s.length() + "/100");
                submintEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    protected void initData() {



    }

    @OnClick(R.id.btSubmit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btSubmit:
                submitData();
                break;
        }
    }

    private void submintEnabled(){
        // Any non-empty text enables the button, so deleting the last character disables it again.
        if(TextUtils.isEmpty(etRemark.getText().toString())){
            btSubmit.setEnabled(false);
        }else{
            btSubmit.setEnabled(true);
        }
    }
    private void submitData() {
        Map<String, Object> map = new HashMap<>();
        map.put("content", etRemark.getText().toString());
        map.put("type", type);
        showLoadingDialog();
        RetrofitCreator rc=RetrofitCreator.getInstance();
        rc.requestData(rc.getApi().feedBack(rc.getRequestBody(map)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort("提交成功！");
                // finish runs only on success. On failure the screen stays open with the text
                // intact so the user can retry.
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
