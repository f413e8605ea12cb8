/*
 * Runs a phone-number login screen that signs in either with an SMS code or with a password.
 * initView loads the saved phone history into mlist and attaches text watchers, so every edit
 * reruns submitEnabled, and onViewClicked handles every tap. submitData posts the login form. On
 * success, turnto stores the token, moves the phone to the front of the history and, in password
 * mode, records the account, then opens MainActivity and closes this screen. mlist and the
 * "phoneList" preference are kept in step: each change to the list is written straight back as
 * JSON.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.activity.MainActivity;
import com.dranobex.shop.bean.user.AccountBean;
import com.dranobex.shop.bean.user.LoginResult;
import com.dranobex.shop.bean.user.PhoneBean;
import com.dranobex.shop.http.AppH5;
import com.dranobex.shop.popupWindow.PhoneListWindow;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.activity.H5Act;
import com.example.base.bean.HttpResult;
import com.example.base.utils.GsonUtil;
import com.example.base.utils.MyLog;
import com.example.base.utils.SMSCodeUtil;
import com.example.base.utils.SPUtil;
import com.example.base.view.StyleToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginAct extends BaseAct {
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.ivClean)
    ImageView ivClean;
    @BindView(R.id.ivUpDown)
    ImageView ivUpDown;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.llCode)
    LinearLayout llCode;
    @BindView(R.id.edtPassWord)
    EditText edtPassWord;
    @BindView(R.id.edtCode)
    EditText edtCode;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.btSubmit)
    Button btSubmit;
    /**
     * Reused by every navigation branch; each branch builds a fresh Intent before starting it.
     */
    private Intent intent;
    @BindView(R.id.viewLine)
    View viewLine;
    /**
     * True means SMS-code mode, which is the starting mode; tvType flips it and it selects the
     * login "type" sent to the server.
     */
    private boolean isCode = true;
    /**
     * Phone history, most recently used first; index 0 is the number prefilled on start.
     */
    private List<PhoneBean> mlist = new ArrayList<PhoneBean>();
    private SMSCodeUtil smsCodeUtil;
    /**
     * True while the history popup is closed, which keeps ivUpDown showing the down arrow.
     */
    private boolean isHide = true;
    private boolean isTokenLose = false;

    @Override
    protected int setLayout() {
        return R.layout.act_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 验证码
        smsCodeUtil = new SMSCodeUtil(LoginAct.this, tvGetCode);
        // The empty default means no history has been saved yet, so nothing is prefilled.
        String phoneListStr = SPUtil.getString(LoginAct.this, "phoneList","");
        MyLog.e("读取手机历史：" + phoneListStr);
        if(!TextUtils.isEmpty(phoneListStr)){
            List<PhoneBean> historylist = GsonUtil.GsonToList(phoneListStr, PhoneBean.class);
            mlist.addAll(historylist);
            if(mlist.size()>0){
                // The first entry is the most recent login, so it becomes the default number.
                edtPhone.setText(mlist.get(0).phone);
                // Set by hand because the phone watcher is only attached below, so this setText
                // does not trigger afterTextChanged.
                ivClean.setVisibility(View.VISIBLE);
            }
        }
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field has text; clearing the field
                // through ivClean hides it again.
                ivClean.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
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
            public void afterTextChanged(Editable s) {
                // Any code edit rechecks the button, because in code mode the code length decides
                // it.
                submitEnabled();
            }
        });
        edtPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In password mode the password length decides the button, so edits here recheck
                // it too.
                submitEnabled();
            }
        });
    }

    @Override
    protected void initData() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsCodeUtil != null) {
            smsCodeUtil.stop();
        }
    }


    @OnClick({R.id.ivClean, R.id.ivUpDown, R.id.tvGetCode,  R.id.tvType, R.id.btSubmit, R.id.ivLeftReturn, R.id.tvRegist, R.id.ivWechat, R.id.ivAlipay, R.id.tvServiceAgreement, R.id.tvPrivatePolicy})
    public void onViewClicked(View view) {
        hintKb();
        switch (view.getId()) {
            case R.id.ivClean:
                edtPhone.setText("");
                break;
            case R.id.ivUpDown:
                // With no history there is nothing to list, so a toast is shown and no popup
                // opens.
                if(mlist.size()==0){
                    StyleToastUtil.showToastShort("没有记录");
                    return;
                }
                // Flipped before the popup opens so the arrow points up while the list is showing;
                // each callback below sets it back to true.
                isHide = !isHide;
                ivUpDown.setImageResource(isHide ? R.mipmap.icon_down : R.mipmap.icon_more_up);
                PhoneListWindow phoneListWindow = new PhoneListWindow(this, mlist);
                    phoneListWindow.setOnclickPopwindow(new PhoneListWindow.OnclickPopwindow() {
                        @Override
                        public void onclickItem(int position) {
                            // Selecting an entry moves it to the front. For example, [A,B,C] with
                            // position 2 becomes [C,A,B], and the new order is saved at once.
                            PhoneBean phoneBean = mlist.get(position);
                            edtPhone.setText(phoneBean.phone);
                            mlist.remove(phoneBean);
                            mlist.add(0,phoneBean);
                            isHide = true;
                            ivUpDown.setImageResource(R.mipmap.icon_down);
                            phoneListWindow.dismiss();
                            String json = GsonUtil.GsonString(mlist);
                            SPUtil.setString(LoginAct.this, "phoneList",json);
                        }

                        @Override
                        public void onclickDelete(int position) {
                            // Removal is by index; the adapter is then told to redraw and the
                            // shorter list is persisted.
                            mlist.remove(position);
                            phoneListWindow.adapter.notifyDataSetChanged();
                            String json = GsonUtil.GsonString(mlist);
                            SPUtil.setString(LoginAct.this, "phoneList",json);
                            // When the last entry is deleted, the popup closes, since an empty
                            // list has nothing left to show.
                            if(mlist.size()==0){
                                isHide = true;
                                ivUpDown.setImageResource(R.mipmap.icon_down);
                                phoneListWindow.dismiss();
                            }
                        }

                        @Override
                        public void onclickOutside() {
                            isHide = true;
                            ivUpDown.setImageResource(R.mipmap.icon_down);
                            phoneListWindow.dismiss();
                        }
                    });
                    // The popup is anchored to viewLine.
                    phoneListWindow.show(viewLine);
                break;
            case R.id.tvGetCode:
                getSMSCode();
                break;
            case R.id.tvType:
                isCode = !isCode;
                if (isCode) {
                    llCode.setVisibility(View.VISIBLE);
                    edtPassWord.setVisibility(View.GONE);
                    tvType.setText("使用密码登录");
                } else {
                    llCode.setVisibility(View.GONE);
                    edtPassWord.setVisibility(View.VISIBLE);
                    tvType.setText("使用验证码登录");
                }
                // Rechecked because switching mode changes which field must reach six characters.
                submitEnabled();
                break;
            case R.id.btSubmit:
                submitData();
                break;
            case R.id.ivLeftReturn:
                finish();
                break;
            case R.id.tvRegist:
                intent = new Intent(LoginAct.this, RegistAct.class);
                startActivity(intent);
                break;
            case R.id.ivWechat:
                if(!checkbox.isChecked()){
                    StyleToastUtil.showToastShort("请先阅读服务协议和隐私政策");
                    return;
                }
                break;
            case R.id.ivAlipay:
                if(!checkbox.isChecked()){
                    StyleToastUtil.showToastShort("请先阅读服务协议和隐私政策");
                    return;
                }
                break;
            case R.id.tvServiceAgreement:
                // Both agreement links open H5Act with the page address passed in the "web_url"
                // extra.
                intent = new Intent(this, H5Act.class);
                intent.putExtra("web_url", AppH5.app_licence_protocol);
                startActivity(intent);
                break;
            case R.id.tvPrivatePolicy:
                intent = new Intent(this, H5Act.class);
                intent.putExtra("web_url", AppH5.privacy_protocol);
                startActivity(intent);
                break;
        }
    }

    /**
     * 检查登录按钮是否启用
     */
    private void submitEnabled() {
        // Enables the button only when the phone has at least 11 characters and the field for the
        // current mode has at least 6; the hidden field is ignored. For example, an 11-digit phone
        // with a 5-character code stays disabled until a sixth character is typed.
        if (isCode) {//判断使用验证码还是密码登录
            if (edtPhone.getText().length() >= 11 && edtCode.getText().length() >= 6) {
                btSubmit.setEnabled(true);
            } else {
                btSubmit.setEnabled(false);
            }
        } else {
            if (edtPhone.getText().length() >= 11 && edtPassWord.getText().length() >= 6) {
                btSubmit.setEnabled(true);
            } else {
                btSubmit.setEnabled(false);
            }
        }
    }

    /**
     * 获取验证码
     */
    private void getSMSCode() {
        String phone = edtPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            StyleToastUtil.showToastShort("手机号码不能是空");
            return;
        }
        // After trimming, the number must be exactly 11 characters; 10 or 12 stops here with a
        // toast and no request.
        if(phone.length() != 11 ){
            StyleToastUtil.showToastShort("手机号码长度不对");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", edtPhone.getText().toString());
        // Type 1 is sent with the code request.
        params.put("type", 1);
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        retrofitCreator.requestData(retrofitCreator.getApi().get_code(retrofitCreator.getRequestBody(params)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // smsCodeUtil.start() runs only once the server accepts the request; on failure
                // the server's message is shown instead.
                smsCodeUtil.start();
            }

            @Override
            public void onFail(int errorCode, String message) {
                StyleToastUtil.showToastShort(message);
            }
        });
    }

    /**
     * 登录
     */
    private void submitData() {
        // The agreement checkbox is checked only here, because the button's enabled state depends
        // on field lengths alone.
        if(!checkbox.isChecked()){
            StyleToastUtil.showToastShort("请先阅读服务协议和隐私政策");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Both the code and the password are always sent; the "type" value tells the server which
        // one applies.
        params.put("phone", edtPhone.getText().toString());
        params.put("code", edtCode.getText().toString().trim());
        params.put("password", edtPassWord.getText().toString().trim());
        params.put("source", 1);
        params.put("type", isCode ? 1 : 2);// type 1验证码 2是密码登录
        // An empty string is sent when no registrationID has been stored.
        params.put("registration_id", SPUtil.getString(LoginAct.this, "registrationID",""));

        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        // The loading dialog is dismissed in both the success and the failure callback.
        showLoadingDialog();
        retrofitCreator.requestData(retrofitCreator.getApi().login(retrofitCreator.getRequestBody(params)), new ResponseCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                dismissLoadingDialog();
                turnto(result.data);
            }

            @Override
            public void onFail(int errorCode, String message) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(message);
            }
        });
    }

    /**
     * 保存方式和跳转
     */
    private void turnto(LoginResult.LoginInfo loginInfo){
        // 保存token
        SPUtil.setString(LoginAct.this, "api_token", loginInfo.api_token);

        // Drops any existing entry for this phone so it appears only once. The break is required:
        // removing during a for-each loop and then continuing would throw
        // ConcurrentModificationException.
        for (PhoneBean phoneBean : mlist) {
            if (phoneBean.phone.equals(edtPhone.getText().toString())) {
                MyLog.d("清除" + phoneBean.phone);
                mlist.remove(phoneBean);
                break;
            }
        }
        if(!TextUtils.isEmpty(edtPhone.getText().toString())){
            // The phone that just logged in goes to the front. For example, a history of [B,A]
            // after logging in as A becomes [A,B].
            mlist.add(0, new PhoneBean(edtPhone.getText().toString()));

            String json = GsonUtil.GsonString(mlist);
            MyLog.d("保存：" + json);
            SPUtil.setString(LoginAct.this, "phoneList",json);
        }
        // 保存账号
        if(!isCode){
            String accountStr = SPUtil.getString(LoginAct.this, "AccountList","");
            if(!TextUtils.isEmpty(accountStr)){
                List<AccountBean> accountlist = GsonUtil.GsonToList(accountStr, AccountBean.class);
                // The same remove-then-break step keeps one AccountBean per phone; unlike the
                // phone history, the fresh entry is appended at the end.
                for (AccountBean accountBean : accountlist) {
                    if (accountBean.phone.equals(edtPhone.getText().toString())) {
                        accountlist.remove(accountBean);
                        break;
                    }
                }
                accountlist.add(new AccountBean(edtPhone.getText().toString(), edtPassWord.getText().toString()));
                SPUtil.setString(LoginAct.this, "AccountList",GsonUtil.GsonString(accountlist));
            }else{
                // With nothing stored yet, a new one-element list is written.
                List<AccountBean> userLoginBeanslist = new ArrayList<AccountBean>();
                userLoginBeanslist.add(new AccountBean(edtPhone.getText().toString(), edtPassWord.getText().toString()));
                SPUtil.setString(LoginAct.this, "AccountList",GsonUtil.GsonString(userLoginBeanslist));
            }
        }
        
        MyLog.e("===================================登录成功===========================================");
        StyleToastUtil.showToastShort("登录成功");
        intent = new Intent(LoginAct.this, MainActivity.class);
        startActivity(intent);
        // Finishing here means Back from MainActivity does not return to the login screen.
        finish();
    }

}
