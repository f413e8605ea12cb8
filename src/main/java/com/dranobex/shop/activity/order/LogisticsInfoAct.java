/*
 * Shows a parcel's courier, tracking number, order number, address and trace list, and offers
 * copying the tracking number and, when the server allows, editing the courier details. initData
 * reads type, order_id and sh_id from the intent, then loads through getData2 (by order_id) for
 * type 2 or getData6 (by sh_id) for type 6. Both end in dealData, which caches the courier fields
 * that the edit button forwards to ShopEditLogisticAct. Registering with EventBus in initView and
 * unregistering in onDestroy bound the period in which refresh events reach Event.
 */
package com.dranobex.shop.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.order.LogisticsAdapter;
import com.dranobex.shop.bean.order.LogisticsInfoResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.AppUtil;
import com.example.base.utils.MyLog;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.flyco.roundview.RoundTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogisticsInfoAct extends BaseAct {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvkd_no)
    TextView tvkd_no;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.rtvEditLogistics)
    RoundTextView rtvEditLogistics;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Set once in initData; it selects both the first load and the request that Event repeats.
     */
    private int type;
    private int order_id;
    private int sh_id;
    /**
     * kd_company through deliver_id are set only by dealData; before any successful load they hold
     * null or 0, and those are the values the edit screen would receive.
     */
    private String kd_company;
    private int kd_company_id;
    private String kd_no;
    private int express_id;
    private int deliver_id;

    @Override
    protected int setLayout() {
        return R.layout.act_shop_logistics_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        order_id = getIntent().getIntExtra("order_id", 0);
        sh_id = getIntent().getIntExtra("sh_id", 0);
        // Any type other than 2 or 6 makes no first request, so the views stay empty until a
        // refresh event arrives.
        if (type == 2) {
            getData2();
        } else if (type == 6) {
            getData6();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refresh events reload through getData6 and sh_id when the screen was opened as type 6, and
     * through getData2 and order_id otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent updateEvent) {
        MyLog.d("===================ShopLogisticsInfoAct  事件总线 =====================");
        // Events without isRefreshData, such as a logistics company choice, are ignored here.
        if (updateEvent.isRefreshData) {
            if (type == 6) {
                getData6();
            } else {
                getData2();
            }
        }

    }


    @OnClick({R.id.rtvCopyNo, R.id.rtvEditLogistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtvCopyNo:
                // Copies the label's whole text, which dealData built as the prefix 快递单号： followed
                // by kd_no.
                AppUtil.copyContent(tvkd_no.getText().toString());
                break;
            case R.id.rtvEditLogistics:
                // 修改物流
                Intent intent = new Intent(this, ShopEditLogisticAct.class);
                // The extras are the values cached by the last dealData, so the edit screen starts
                // from what is currently shown.
                intent.putExtra("kd_company", kd_company);
                intent.putExtra("kd_company_id", kd_company_id);
                intent.putExtra("kd_no", kd_no);
                intent.putExtra("express_id", express_id);
                intent.putExtra("deliver_id", deliver_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取物流信息
     */
    private void getData2() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().expressInfo2(order_id), new ResponseCallback<LogisticsInfoResult>() {
            @Override
            public void onSuccess(LogisticsInfoResult response) {
                dismissLoadingDialog();
                dealData(response.data);
            }

            @Override
            public void onFail(int code, String Msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(Msg);
            }
        });
    }

    /**
     * 根据 sh_id 获取物流信息
     */
    private void getData6() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().expressInfo6(sh_id), new ResponseCallback<LogisticsInfoResult>() {
            @Override
            public void onSuccess(LogisticsInfoResult response) {
                dismissLoadingDialog();
                dealData(response.data);
            }

            @Override
            public void onFail(int code, String Msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(Msg);
            }
        });
    }

    private void dealData(LogisticsInfoResult.Data data) {
        kd_company = data.kd_company;
        kd_company_id = data.kd_company_id;
        kd_no = data.kd_no;
        express_id = data.express_id;
        deliver_id = data.deliver_id;

        tvName.setText(data.kd_company);
        tvkd_no.setText("快递单号： " + data.kd_no);
        tvOrderNo.setText("订单编号：" + data.order_no);
        tvAddress.setText(data.rev_address);
        // A new adapter is built from data.traces on each load and replaces the previous one
        // instead of updating it.
        LogisticsAdapter adapter = new LogisticsAdapter(data.traces);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The empty view follows the trace count: zero traces shows it, and one or more hides it.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // A change_express of 0 hides both the bottom bar and the edit button; any other value
        // shows both.
        llBottom.setVisibility(data.change_express == 0 ? View.GONE : View.VISIBLE);
        rtvEditLogistics.setVisibility(data.change_express == 0 ? View.GONE : View.VISIBLE);
    }
}
