/*
 * Shows a shop's deposit state and lets the user pay the deposit, or request a refund of it and
 * cancel that request. initData fetches the member info, and dealdata then shows one of two panels
 * based on refund_status: 2 shows the unpaid panel with a payment-type list, and any other value
 * shows the paid panel with a refund button. Submitting posts the selected pay_type with a fixed
 * type of 3 to memberPay, then passes the returned data to the inherited wetchatPay or alipayPay;
 * dealPayResult closes the screen on success. The refund button's current label decides whether a
 * tap cancels a pending request or, after a confirmation dialog, requests the refund. Each
 * successful call swaps the label, so the next tap does the opposite.
 */
package com.dranobex.shop.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.ToPayActivity;
import com.dranobex.shop.adapter.shop.PayTypeAdapter3;
import com.dranobex.shop.bean.shop.MemberManagertInfoResult;
import com.dranobex.shop.bean.shop.TestPayResult;
import com.dranobex.shop.bean.user.TypeBean;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.view.PriceView2;
import com.example.base.bean.HttpResult;
import com.example.base.dialogs.TipDialog;
import com.example.base.view.StyleToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberManagerAct extends ToPayActivity {
    @BindView(R.id.llBody1)
    LinearLayout llBody1;

    @BindView(R.id.ivShopLogo)
    ImageView ivShopLogo;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvCashDeposit)
    PriceView2 tvCashDeposit;
    @BindView(R.id.rvPayType)
    RecyclerView rvPayType;
    @BindView(R.id.rtvSubmit)
    TextView rtvSubmit;
    private PayTypeAdapter3 payTypeAdapter;
    /**
     * Backing list for the adapter. Item clicks reset isSelect on every entry before marking one,
     * so exactly one entry stays selected.
     */
    private List<TypeBean> typeBeanList = new ArrayList<>();
    @BindView(R.id.llBody2)
    LinearLayout llBody2;
    @BindView(R.id.ivShopLogo2)
    ImageView ivShopLogo2;
    @BindView(R.id.tvShopName2)
    TextView tvShopName2;
    @BindView(R.id.tvStatus2)
    TextView tvStatus2;
    @BindView(R.id.tvCashDepositOK2)
    TextView tvCashDepositOK2;
    @BindView(R.id.rtvCancelCashDeposit2)
    TextView rtvCancelCashDeposit2;
    /**
     * Last refund_status from the server. 2 selects the payment panel. In the other panel, 0 gives
     * the button the label that leads to showTip, and any other value gives it the label that
     * leads to cancel().
     */
    private int refund_status;

    @Override
    protected int setLayout() {
        return R.layout.act_member_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The default of 2 matches the entry created as pre-selected, so submitting without
        // tapping a row still sends the type that is shown as selected.
        pay_type = 2;
        typeBeanList.add(new TypeBean("支付宝", R.mipmap.icon_alipay_type, true, 2));
        typeBeanList.add(new TypeBean("微信", R.mipmap.icon_wechat_type, false, 1));
        payTypeAdapter = new PayTypeAdapter3(typeBeanList);
        rvPayType.setAdapter(payTypeAdapter);
        rvPayType.setLayoutManager(new LinearLayoutManager(this));
        // Clears every flag, marks the tapped row, refreshes the list and copies the row's type
        // into pay_type; tapping position 1, for example, sets pay_type to 1.
        payTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (TypeBean typeBean : typeBeanList) {
                    typeBean.isSelect = false;
                }
                typeBeanList.get(position).isSelect = true;
                payTypeAdapter.notifyDataSetChanged();
                pay_type = typeBeanList.get(position).type;
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }


    @OnClick({R.id.rtvSubmit, R.id.rtvCancelCashDeposit2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtvSubmit:
                Map<String, Object> map = new HashMap<>();
                // The request body carries only the pay_type chosen in the list and the fixed type
                // 3.
                map.put("pay_type", pay_type);
                map.put("type", 3);
                RetrofitCreator creator = RetrofitCreator.getInstance();
                showLoadingDialog();
                creator.requestData(creator.getApi().memberPay(creator.getRequestBody(map)), new ResponseCallback<TestPayResult>() {
                    @Override
                    public void onSuccess(TestPayResult data) {
                        dismissLoadingDialog();
                        // Only types 1 and 2 start a payment; any other pay_type just closes the
                        // loading dialog.
                        if (pay_type == 1) {
                            wetchatPay(data.data);
                        } else if (pay_type == 2) {
                            alipayPay(data.data);
                        }
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        dismissLoadingDialog();
                        StyleToastUtil.showToastShort(msg);
                    }
                });
                break;
            case R.id.rtvCancelCashDeposit2:
            case R.id.rtvCancelCashDeposit:
                // The label stands in for the refund state. The text set when refund_status is
                // nonzero, or after returnDeposit succeeds, means a request is pending, so the tap
                // cancels it; any other text asks for confirmation first.
                if ("取消申请".equals(rtvCancelCashDeposit2.getText().toString())) {
                    cancel();
                } else {
                    showTip();
                }
                break;
        }
    }


    /**
     * Runs from initData; the response fills the panels through dealdata. On failure the panels
     * keep their layout visibility, and the server message is shown as a toast.
     */
    private void getData() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().getMemberManagertInfo(), new ResponseCallback<MemberManagertInfoResult>() {
            @Override
            public void onSuccess(MemberManagertInfoResult data) {
                dismissLoadingDialog();
                dealdata(data);
            }

            @Override
            public void onFail(int status, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * data.data is read directly, so the response must carry it. refund_status is saved so that it
     * decides both the panel and the button label.
     */
    private void dealdata(MemberManagertInfoResult data) {
        refund_status = data.data.refund_status;
        // These two lines always set opposite visibilities, so exactly one panel shows.
        llBody1.setVisibility(refund_status == 2 ? View.VISIBLE : View.GONE);
        llBody2.setVisibility(refund_status == 2 ? View.GONE : View.VISIBLE);
        if (refund_status == 2) {
            // The logo path is joined to the image base URL with a slash; the placeholder image
            // also stands in when loading fails.
            Glide.with(this)
                    .load(HttpConstant.BASE_IMG_URL + "/" + data.data.shop_logo)
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_user_bg)
                    .error(R.mipmap.icon_user_bg)
                    .into(ivShopLogo);
            tvShopName.setText(data.data.shop_name);
            tvStatus.setText("您的店铺未缴纳保证金");
            // deposit_amount is an int, so 500, for example, shows as the price "500" and as "¥
            // 500" inside the button text.
            tvCashDeposit.setPrice(data.data.deposit_amount + "");
            int price = data.data.deposit_amount;
            rtvSubmit.setText("立即支付( ¥" + price + " )");
        } else {
            Glide.with(this)
                    .load(HttpConstant.BASE_IMG_URL + "/" + data.data.shop_logo)
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_user_bg)
                    .error(R.mipmap.icon_user_bg)
                    .into(ivShopLogo2);
            tvShopName2.setText(data.data.shop_name);
            tvStatus2.setText("永久有效");
            // The paid panel shows shop_deposit, a different field from the deposit_amount used in
            // the unpaid panel.
            tvCashDepositOK2.setText("保证金 ¥" + data.data.shop_deposit);
            rtvCancelCashDeposit2.setText(refund_status == 0 ? "申请退还保证金" : "取消申请");
        }
    }

    /**
     * Overrides the base payment-result hook. Success closes this screen; failure keeps it open so
     * the user can pay again.
     */
    @Override
    public void dealPayResult(boolean isSuccess) {
        if (isSuccess) {
            finish();
        }
    }


    /**
     * Only the OK button goes on, dismissing the dialog and starting returnDeposit; Cancle just
     * closes the dialog.
     */
    public void showTip() {
        final TipDialog myDialog = new TipDialog(this);
        myDialog.setMessage("保证金退还后，平台将下架所有商品，但是已付款的订单可以继续发货，且不影响租用中的商品", "取消", "确定");
        myDialog.setOkLisenter(new TipDialog.onOkLisenter() {
            @Override
            public void OK() {
                myDialog.dismiss();
                showLoadingDialog();
                returnDeposit();
            }

            @Override
            public void Cancle() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }


    /**
     * Withdraws a pending refund request. On success the label goes back to the one that routes
     * through showTip; refund_status itself is not updated.
     */
    private void cancel() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().memberCancelReturnDeposit(), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();
                rtvCancelCashDeposit2.setText("申请退还保证金");
            }

            @Override
            public void onFail(int status, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }


    /**
     * Asks the server to refund the deposit. On success the label becomes the one that routes the
     * next tap to cancel().
     */
    private void returnDeposit() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().memberReturnDeposit(), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();
                rtvCancelCashDeposit2.setText("取消申请");
            }

            @Override
            public void onFail(int status, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });

    }
}
