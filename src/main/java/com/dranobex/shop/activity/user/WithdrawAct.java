/*
 * Runs the withdrawal screen: it loads the shop's withdraw rule (tips, fee rate, limits, account
 * holder and available amount) from the server, lets the user pick a payout type in a bottom
 * sheet, and submits the typed amount with that type. payType, typeBeanList and money are the
 * shared state. The sheet writes payType; judgeData reads it with the two text inputs to choose
 * which of RTVsubmitShow and RTVsubmit is shown; submitData reads it to build the request. Picking
 * type 1 while the cached user info says it is unbound hides the form and shows llWechat, whose
 * click starts authorization, after which authorizationResult calls the bind endpoint and restores
 * the form.
 */
package com.dranobex.shop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.WechatLoginBaseAct;
import com.dranobex.shop.adapter.shop.WithTypeAdapter;
import com.dranobex.shop.bean.user.TypeBean;
import com.dranobex.shop.bean.user.UserInfoBean;
import com.dranobex.shop.bean.user.WXLoginReqDto2;
import com.dranobex.shop.bean.user.WithdrawRuleResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.view.PriceView2;
import com.dranobex.shop.view.TextEditViewView;
import com.example.base.bean.HttpResult;
import com.example.base.utils.MyLog;
import com.example.base.view.ClearEditText;
import com.example.base.view.ItemView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现
 */
public class WithdrawAct extends WechatLoginBaseAct {


    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.ivWithType)
    ImageView ivWithType;
    @BindView(R.id.tvWithType)
    TextView tvWithType;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.edtMoney)
    ClearEditText edtMoney;
    @BindView(R.id.PVmoney)
    PriceView2 PVmoney;
    @BindView(R.id.TEVapliay)
    TextEditViewView TEVapliay;
    @BindView(R.id.IVname)
    ItemView IVname;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.tvMinMoney)
    TextView tvMinMoney;
    @BindView(R.id.tvMaxMoney)
    TextView tvMaxMoney;
    @BindView(R.id.RTVsubmitShow)
    TextView RTVsubmitShow;
    @BindView(R.id.RTVsubmit)
    TextView RTVsubmit;
    @BindView(R.id.llWechat)
    LinearLayout llWechat;

    /**
     * Null until the rule response arrives; the withdraw-all click copies it into edtMoney.
     */
    private String money;//可提现金额
    /**
     * Each opening of the sheet wraps this same list in a new adapter, so the isSelect flags set
     * by one pick are still there the next time the sheet opens.
     */
    private List<TypeBean> typeBeanList = new ArrayList<>();
    /**
     * Starts at 2 to match the entry initData adds as selected, so judgeData and submitData agree
     * with the sheet before any pick.
     */
    int payType = 2;//默认支付宝
    /**
     * Read from the launching intent (0 when the extra is absent) and only forwarded to the record
     * list.
     */
    private int withdrawType;

    @Override
    protected int setLayout() {
        return R.layout.act_withdraw;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title's right button hides the keyboard and opens the record list, passing
        // withdrawType on under the same extra key.
        titleView.setRightTextBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKb();
                Intent intent = new Intent(WithdrawAct.this, WithDrawRecordListAct.class);
                intent.putExtra("withdrawType",withdrawType);
                startActivity(intent);
            }
        }, "提现记录", R.color.color333333);

        // Both inputs re-run judgeData after every edit, so the visible submit view follows the
        // current text.
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeData();
            }
        });

        TEVapliay.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeData();
            }
        });

    }

    @Override
    protected void initData() {
        withdrawType = getIntent().getIntExtra("withdrawType",0);
        // The rule request starts before typeBeanList is filled; the list is only read when the
        // sheet opens, after initData has returned.
        getShopWithdrawRule();//提现信息
        typeBeanList.add(new TypeBean("支付宝", R.mipmap.icon_alipay_type, true, 2));//默认支付宝
        typeBeanList.add(new TypeBean("微信", R.mipmap.icon_wechat_type, false, 1));
    }

    @OnClick({R.id.RTVsubmit, R.id.llWechat, R.id.llWithType, R.id.tvWithdrawAllMoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llWithType://点击选择支付方式
                showButtomDialog();
                break;
            case R.id.tvWithdrawAllMoney://全部提现
                hintKb();
                // Fills in the whole available amount from the rule response; this goes through
                // the text watcher, so judgeData runs too.
                edtMoney.setText(money);
                break;
            case R.id.llWechat://绑定微信
                loginToWeiXin();
                break;
            case R.id.RTVsubmit://提交
                hintKb();
                submitData();
                break;
        }
    }

    /**
     * 获取提现信息
     */
    private void getShopWithdrawRule() {
        RetrofitCreator mRetrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // On success each rule field goes straight into its view; the rate gets a "%" suffix and
        // the limits a currency suffix, so a rate value of 0.6 shows as "0.6%".
        mRetrofitCreator.requestData(mRetrofitCreator.getApi().getShopWithdrawRule(), new ResponseCallback<WithdrawRuleResult>() {
            @Override
            public void onSuccess(WithdrawRuleResult data) {
                dismissLoadingDialog();
                tvTips.setText(data.data.remain_nums);
                tvRate.setText(data.data.rate + "%");//手续费率
                tvMinMoney.setText(data.data.once_min + "元");//最低提现
                tvMaxMoney.setText(data.data.once_max + "元");//最高提现
                IVname.tvLeft.setText(data.data.name_title);//账户持有人
                IVname.tvMiddle.setText(data.data.name);
                IVname.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));//账户持有人
                // Kept as well as shown, because the withdraw-all click reads it later.
                money = data.data.money;//可提现金额
                PVmoney.setPrice(data.data.money);
            }

            @Override
            public void onFail(int error, String message) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(message);
            }
        });
    }


    /**
     * 回调的结果，该接口为微信绑定响应
     */
    @Override
    public void authorizationResult(WXLoginReqDto2 result) {
        MyLog.d("微信授权成功，开始绑定");
        RetrofitCreator mRetrofitCreator = RetrofitCreator.getInstance();

        // Only bindWetchat() is called; the authorization result passed in is not put into the
        // request.
        mRetrofitCreator.requestData(mRetrofitCreator.getApi().bindWetchat(), new ResponseCallback<HttpResult>() {

            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort("微信绑定成功");
                ll1.setVisibility(View.VISIBLE);
                IVname.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                // Brings back one of the two submit views, which the unbound branch of the sheet
                // hid, before hiding the bind block.
                judgeData();
                llWechat.setVisibility(View.GONE);
            }

            @Override
            public void onFail(int error, String message) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(message);
            }
        });
    }


    /**
     * 选择提现方式
     */
    private void showButtomDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_withdraw_type, null);

        bottomSheetDialog.setContentView(v);

        RecyclerView recyclerView = v.findViewById(R.id.rvPayType);
        WithTypeAdapter payTypeAdapter = new WithTypeAdapter(typeBeanList);
        recyclerView.setAdapter(payTypeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The click clears every isSelect flag, marks the tapped entry and copies its type into
        // payType; tapping position 1 selects the entry added with type 1.
        payTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (TypeBean bean : typeBeanList) {//取消其他所有项的选中状态
                    bean.isSelect = false;
                }
                typeBeanList.get(position).isSelect = true;//当前点击项设置为选中
                payType = typeBeanList.get(position).type;

                // Redraws the list with the new flags, then closes the sheet.
                payTypeAdapter.notifyDataSetChanged();
                bottomSheetDialog.dismiss();

                ivWithType.setImageResource(payType == 1 ? R.mipmap.icon_wechat_type : R.mipmap.icon_alipay_type);
                tvWithType.setText(typeBeanList.get(position).name);
                // The account input only applies to type 2.
                TEVapliay.setVisibility(payType == 2 ? View.VISIBLE : View.GONE);
                MyLog.d("选择：" + payType);
                if (payType == 1) {//微信收款，需要判断是否绑定微信
                    // Binding state comes from the user info cached in the application, read again
                    // on each pick.
                    UserInfoBean userInfoBean = MyApplication.getApplication().getUserInfoBean();
                    MyLog.d("userInfoBean.weixin_bind：" + userInfoBean.weixin_bind);
                    // A weixin_bind of 0 hides the form and both submit views, leaving only the
                    // bind block to tap.
                    if (userInfoBean.weixin_bind == 0) {//未绑定
                        ll1.setVisibility(View.GONE);
                        TEVapliay.setVisibility(View.GONE);
                        IVname.setVisibility(View.GONE);
                        ll2.setVisibility(View.GONE);
                        RTVsubmitShow.setVisibility(View.GONE);
                        RTVsubmit.setVisibility(View.GONE);
                        llWechat.setVisibility(View.VISIBLE);
                    } else {//已绑定信息
                        judgeData();
                    }
                } else {//支付宝
                    ll1.setVisibility(View.VISIBLE);
                    TEVapliay.setVisibility(View.VISIBLE);
                    IVname.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.VISIBLE);
                    judgeData();
                    llWechat.setVisibility(View.GONE);
                }
            }
        });
        // Clears the sheet container's background so the inflated layout's own background is what
        // shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
    }

    /**
     * 输入项监听
     */
    private void judgeData() {
        // After each call exactly one of RTVsubmitShow and RTVsubmit is visible: RTVsubmit when
        // the trimmed amount is non-empty and, for type 2, the account text is non-empty too. An
        // amount of "  " trims to empty, so RTVsubmitShow shows.
        if (payType == 1) {//微信收款
            boolean isOk = !TextUtils.isEmpty(edtMoney.getText().toString().trim());

            RTVsubmitShow.setVisibility(isOk ? View.GONE : View.VISIBLE);
            RTVsubmit.setVisibility(isOk ? View.VISIBLE : View.GONE);
        } else {//支付宝
            boolean isOk = !TextUtils.isEmpty(edtMoney.getText().toString().trim());
            isOk = isOk && !TextUtils.isEmpty(TEVapliay.getContentText());

            RTVsubmitShow.setVisibility(isOk ? View.GONE : View.VISIBLE);
            RTVsubmit.setVisibility(isOk ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 提交数据
     */
    private void submitData() {
        // This local shadows the money field; it is the typed amount, sent as the trimmed string.
        String money = edtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            StyleToastUtil.showToastShort("请输入金额");
            return;
        }
        // Repeats the checks from judgeData so that an empty input gives a toast here instead of a
        // request.
        if (payType == 2) {//支付宝
            if (TextUtils.isEmpty(TEVapliay.getContentText())) {
                StyleToastUtil.showToastShort("请输入支付宝账号");
                return;
            }
        }

        Map<String, Object> map = new HashMap<>();
        // The request carries type, money and name, plus account only for type 2.
        map.put("type", payType);
        map.put("money", money);
        if (payType == 2) {//支付宝
            map.put("account", TEVapliay.getContentText());
        }
        // The holder name is read back from the view the rule response filled, so it carries
        // whatever that view currently shows.
        map.put("name", IVname.tvMiddle.getText().toString());

        RetrofitCreator mRetrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // getRequestBody turns the map into the request body; on success only the loading dialog
        // is closed.
        mRetrofitCreator.requestData(mRetrofitCreator.getApi().withdraw(mRetrofitCreator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();
            }

            @Override
            public void onFail(int error, String message) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(message);
            }
        });

    }
}
