/*
 * Runs the merchant membership screen, where a shop renews its membership service fee and pays,
 * requests back or stops a refund of its security deposit. initData calls getData, and dealdata
 * stores refund_status, service_status and deposit_amount from the response, fills the header and
 * preselects the first fee. The two click listeners and onViewClicked then read those fields
 * together with pay_id and pay_type. pay_id and pay_type decide the payment kind and channel sent
 * to memberPay. The payment result comes back through dealPayResult, while the deposit button's
 * own label selects between the refund request and its cancellation.
 */
package com.dranobex.shop.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.ToPayActivity;
import com.dranobex.shop.adapter.shop.MemberServiceChargeAdapter;
import com.dranobex.shop.adapter.shop.PayTypeAdapter3;
import com.dranobex.shop.bean.shop.MemberManagertInfoResult;
import com.dranobex.shop.bean.shop.MemberServiceFeeBean;
import com.dranobex.shop.bean.shop.TestPayResult;
import com.dranobex.shop.bean.user.TypeBean;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.util.PaceItemDecoration11;
import com.dranobex.shop.view.PriceView2;
import com.example.base.bean.HttpResult;
import com.example.base.dialogs.TipDialog;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 商家会员管理界面
 */

public class ShopMemberManagerAct extends ToPayActivity {



    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.ivShopLogo)
    ImageView ivShopLogo;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.llCashDeposit)
    LinearLayout llCashDeposit;
    @BindView(R.id.tvCashDepositOK)
    TextView tvCashDepositOK;
    @BindView(R.id.rtvCancelCashDeposit)
    TextView rtvCancelCashDeposit;
    @BindView(R.id.tvCashDepositTitle)
    TextView tvCashDepositTitle;
    @BindView(R.id.llCashDepositTitle)
    LinearLayout llCashDepositTitle;
    @BindView(R.id.tvCashDeposit)
    PriceView2 tvCashDeposit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rvPayType)
    RecyclerView rvPayType;
    @BindView(R.id.rtvSubmit)
    TextView rtvSubmit;
    /**
     * Fee options shown in the grid; the adapter is built on this same list, so changing an item's
     * isSelect and calling notifyDataSetChanged is how the grid is redrawn.
     */
    private List<MemberServiceFeeBean> mlist = new ArrayList<>();
    private MemberServiceChargeAdapter adapter;
    /**
     * Id of the currently selected fee, or null when none is selected; sent as "id" in the
     * memberPay request.
     */
    private String pay_id;
    private int refund_status;//商家保证金退还状态 0-未退还 1-退还中 2-已退还
    /**
     * Amounts are plain ints and are joined straight into the pay button label, so sums like
     * deposit plus fee are whole numbers with no formatting.
     */
    private int deposit_amount;  //未付款金额
    /**
     * Payment kind for memberPay, assigned in onViewClicked from refund_status and pay_id just
     * before each request.
     */
    private int type;
    private List<TypeBean> typeBeanList = new ArrayList<>();
    private PayTypeAdapter3 payTypeAdapter;
    private int service_status;//商家会员状态 0-未开通 -1-已过期 1-已开通


    @Override
    protected int setLayout() {
        return R.layout.act_shop_member_manager;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title bar appears only once the content is scrolled more than 80 pixels down and
        // hides again when scrolled back above that.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 80)
                    titleView.setVisibility(View.VISIBLE);
                else
                    titleView.setVisibility(View.GONE);
            }
        });
        adapter = new MemberServiceChargeAdapter(mlist);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new PaceItemDecoration11(mContext, 9));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A tap toggles the tapped fee, and selecting one clears every other, so at most
                // one fee is selected and pay_id follows it.
                MemberServiceFeeBean memberServiceFeeBean = mlist.get(position);
                memberServiceFeeBean.isSelect = !memberServiceFeeBean.isSelect;
                if (memberServiceFeeBean.isSelect) {
                    for (MemberServiceFeeBean m : mlist) {
                        if (!m.id.equals(memberServiceFeeBean.id))
                            m.isSelect = false;
                    }
                    pay_id = memberServiceFeeBean.id;
                    if (refund_status == 2) {
                        // For example, deposit_amount 500 and a fee of 100 give a label total of
                        // 600.
                        int amount = deposit_amount + memberServiceFeeBean.money;
                        rtvSubmit.setText("立即支付( ¥" + amount + " )");
                    } else {
                        rtvSubmit.setText("立即支付( ¥" + memberServiceFeeBean.money + " )");
                    }
                } else {
                    // On deselection the total falls back to the deposit alone when refund_status
                    // is 2, or to zero otherwise. An expired member still sees deposit plus this
                    // fee because the fee is forced back on below.
                    pay_id = null;
                    if (refund_status == 2) {
                        if(service_status==-1)
                        {
                            int amount = deposit_amount + memberServiceFeeBean.money;
                            rtvSubmit.setText("立即支付( ¥" + amount + " )");
                        }else
                        rtvSubmit.setText("立即支付( ¥" + deposit_amount + " )");
                    } else {
                        rtvSubmit.setText("立即支付( ¥0 )");
                    }
                }
                // This runs after the label and pay_id were updated, so an expired member's fee is
                // re-selected here and pay_id is restored to match it.
                if(service_status==-1)  //已过期的会员不能取消
                {
                    memberServiceFeeBean.isSelect = true;
                    pay_id = memberServiceFeeBean.id;
                }
                // The whole list is redrawn because selecting one fee may have cleared the others.
                adapter.notifyDataSetChanged();
            }
        });
        // pay_type is an inherited field; it starts at 2 to agree with the first entry, which is
        // created already selected with type 2.
        pay_type = 2;
        typeBeanList.add(new TypeBean("支付宝", R.mipmap.icon_alipay_type, true, 2));
        typeBeanList.add(new TypeBean("微信", R.mipmap.icon_wechat_type, false, 1));

        payTypeAdapter = new PayTypeAdapter3(typeBeanList);
        rvPayType.setAdapter(payTypeAdapter);
        rvPayType.setLayoutManager(new LinearLayoutManager(this));

        payTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: all entries are cleared, then the tapped one is selected and its
                // type becomes the pay_type sent to memberPay.
                for (TypeBean t : typeBeanList) {
                    t.isSelect = false;
                }
                typeBeanList.get(position).isSelect = true;
                payTypeAdapter.notifyDataSetChanged();
                pay_type = typeBeanList.get(position).type;
            }
        });

    }

    @Override
    protected void initData() {
        // Screen data is loaded once, after the views are set up, so dealdata can fill bound views
        // and adapters that already exist.
        getData();
    }

    @OnClick({R.id.rtvCancelCashDeposit, R.id.rtvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtvCancelCashDeposit:
                // The button's label doubles as its state. The label set by dealdata for
                // refund_status 1 and by a successful returnDeposit sends the tap to cancel(). Any
                // other label opens the confirmation dialog first.
                if ("取消申请".equals(rtvCancelCashDeposit.getText().toString()))
                    cancel();
                else
                    showTip();
                break;
            case R.id.rtvSubmit:
                // Without a selected fee, only the unpaid-deposit case (refund_status 2) may
                // continue; an expired member must always pick a fee.
                if (refund_status!= 2&&TextUtils.isEmpty(pay_id)) {
                    StyleToastUtil.showToastShort("请选中服务费");
                    return;
                }
                if(service_status==-1)
                {
                    if(TextUtils.isEmpty(pay_id))
                    {
                        StyleToastUtil.showToastShort("请选中服务费");
                        return;
                    }
                }
                // Every path that gets past the checks above matches exactly one branch, because
                // the remaining case with refund_status other than 2 and no fee has already
                // returned. So type is always freshly set here.
                if (refund_status == 2 && !TextUtils.isEmpty(pay_id)) {//保证金和服务费一起付
                    type = 1;
                } else if (refund_status == 2 && TextUtils.isEmpty(pay_id)) {//只付保证金
                    type = 3;
                } else if (refund_status != 2 && !TextUtils.isEmpty(pay_id)) {//只付服务费
                    type = 2;
                }
                Map<String, Object> map = new HashMap<>();
                // pay_id is null here when only the deposit is being paid.
                map.put("id", pay_id);
                map.put("pay_type", pay_type);//1-微信 2-支付宝
                map.put("type", type);
                RetrofitCreator instance = RetrofitCreator.getInstance();
                showLoadingDialog();
                instance.requestData(instance.getApi().memberPay(instance.getRequestBody(map)), new ResponseCallback<TestPayResult>() {
                    @Override
                    public void onSuccess(TestPayResult entity) {
                        dismissLoadingDialog();
                        // The server's payment data goes to the inherited method for the chosen
                        // channel; a pay_type other than 1 or 2 starts no payment.
                        if (pay_type == 1)//微信支付
                            wetchatPay(entity.data);
                        else if (pay_type == 2)//支付宝支付
                            alipayPay(entity.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        StyleToastUtil.showToastShort(msg);
                    }
                });
                break;
        }
    }

    private void getData() {
        RetrofitCreator instance = RetrofitCreator.getInstance();
        showLoadingDialog();
        instance.requestData(instance.getApi().
                getMemberManagertInfo(), new ResponseCallback<MemberManagertInfoResult>() {
            @Override
            public void onSuccess(MemberManagertInfoResult entity) {
                dismissLoadingDialog();
                dealdata(entity);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void dealdata(MemberManagertInfoResult result) {
        // These three fields must be stored before the fee list is filled, because the
        // preselection below and the later click handlers all read them.
        refund_status = result.data.refund_status;
        service_status=result.data.service_status;
        deposit_amount = result.data.deposit_amount;
        Glide.with(this)
                .load(HttpConstant.BASE_IMG_URL + "/" + result.data.shop_logo)
                .dontAnimate()
                .placeholder(R.mipmap.icon_user_bg)
                .error(R.mipmap.icon_user_bg)
                .into(ivShopLogo);
        tvShopName.setText(result.data.shop_name);
        // Only refund_status 0 or 1 shows the paid-deposit panel, and only 2 shows the
        // unpaid-deposit header. Any other value hides both and leaves tvStatus untouched.
        llCashDeposit.setVisibility(refund_status == 0 || refund_status == 1 ? View.VISIBLE : View.GONE);
        tvCashDepositTitle.setVisibility((refund_status == 2) ? View.VISIBLE : View.GONE);
        llCashDepositTitle.setVisibility((refund_status == 2) ? View.VISIBLE : View.GONE);
        if (refund_status == 0) {
            tvStatus.setText("有效期至" + result.data.service_expired_at + "，购买后有效期将顺延");
            tvCashDepositOK.setText("保证金 ¥" + result.data.shop_deposit);
            rtvCancelCashDeposit.setText("申请退还保证金");
        } else if (refund_status == 1) {
            tvStatus.setText("有效期至" + result.data.service_expired_at + "，购买后有效期将顺延");
            tvCashDepositOK.setText("保证金 ¥" + result.data.shop_deposit);
            rtvCancelCashDeposit.setText("取消申请");
        } else if (refund_status == 2) {
            tvStatus.setText("您的店铺未缴纳保证金");
            tvCashDeposit.setPrice(result.data.deposit_amount + "");
        }
        // Fees are appended to the adapter's list, and the first is preselected so pay_id is set
        // before any tap. An empty list leaves pay_id null and the button label unchanged.
        mlist.addAll(result.data.service_fee);
        if (mlist.size() > 0) {
            mlist.get(0).isSelect = true;
            pay_id = mlist.get(0).id;
            if (refund_status == 2) {   //保证金未缴纳
                // Same total as in the fee click handler: the unpaid deposit plus the first fee.
                int amount = result.data.deposit_amount + mlist.get(0).money;
                rtvSubmit.setText("立即支付( ¥" + amount + " )");
            } else
                rtvSubmit.setText("立即支付( ¥" + mlist.get(0).money + " )");
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void dealPayResult(boolean isOK) {
        // The screen closes only on a successful payment; a failure keeps it open so the user can
        // pay again.
        if (isOK) //成功
            this.finish();
    }

    public void showTip() {
        TipDialog myDialog = new TipDialog(this);
        // Only the confirm button sends the refund request; the other button just closes the
        // dialog.
        myDialog.setMessage("保证金退还后，平台将下架所有商品，但是已付款的订单可以继续发货，且不影响租用中的商品", "取消", "确定");
        myDialog.setOkLisenter(new TipDialog.onOkLisenter() {
            @Override
            public void OK() {
                myDialog.dismiss();
                returnDeposit();
            }

            @Override
            public void Cancle() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }


    private void cancel() {
        RetrofitCreator instance = RetrofitCreator.getInstance();
        showLoadingDialog();
        instance.requestData(instance.getApi().memberCancelReturnDeposit(), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult entity) {
                dismissLoadingDialog();
                // Only the label is reset, which routes the next tap back to the confirmation
                // dialog; refund_status and the other views keep their loaded values.
                rtvCancelCashDeposit.setText("申请退还保证金");
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void returnDeposit() {
        RetrofitCreator instance = RetrofitCreator.getInstance();
        showLoadingDialog();
        instance.requestData(instance.getApi().memberReturnDeposit(), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult entity) {
                dismissLoadingDialog();
                // The label changes to the text that onViewClicked checks, so the next tap cancels
                // the request instead of asking again.
                rtvCancelCashDeposit.setText("取消申请");
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }
}
