/*
 * Shows the courier, tracking number, extra address lines and tracking history for one after-sale
 * shipment. initData reads the id and type extras and calls getData, which fetches the record and
 * hands it to dealData to fill the views. The same fetch runs again whenever an UpdateEvent asking
 * for a refresh arrives. The activity registers with the default EventBus in initView and
 * unregisters in onDestroy, and the copy button uses the tracking number kept from the last
 * successful load.
 */
package com.dranobex.shop.activity.afterSale;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.afterSale.ExpressNoAdapter;
import com.dranobex.shop.adapter.order.LogisticsAdapter;
import com.dranobex.shop.bean.order.LogisticsInfoResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.AppUtil;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 售后物流详情
 */
public class ShopAfterSaleLogisticsInfoAct extends BaseAct {



    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.rvAddress)
    RecyclerView rvAddress;
    @BindView(R.id.tvkd_no)
    TextView tvkd_no;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Tracking number from the last successful load, read by the copy button; null until then.
     */
    private String kd_no;
    private int id;
    private int type;

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Both extras default to 0 when absent and are passed unchanged to the expressInfo
        // request.
        type=getIntent().getIntExtra("type",0);
        id=getIntent().getIntExtra("id",0);
        getData();
    }
    @OnClick({R.id.rtvCopyNo})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rtvCopyNo) {
            AppUtil.copyContent(kd_no);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取数据
     */
    private void getData() {
        RetrofitCreator instance = RetrofitCreator.getInstance();
        showLoadingDialog();
        // The loading dialog is dismissed in both callbacks; a failure only shows the server
        // message and leaves the views as they were.
        instance.requestData(instance.getApi().expressInfo(id,type), new ResponseCallback<LogisticsInfoResult>() {
            @Override
            public void onSuccess(LogisticsInfoResult result) {
                dismissLoadingDialog();
                dealData(result.data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * Each call builds new adapters and layout managers, so a refresh replaces both lists instead
     * of appending to them.
     */
    private void dealData(LogisticsInfoResult.Data data) {
        kd_no=data.kd_no;
        tvName.setText(data.kd_company);
        tvkd_no.setText("快递单号： "+data.kd_no);
        ExpressNoAdapter expressNoAdapter=new ExpressNoAdapter(data.extra);
        rvAddress.setAdapter(expressNoAdapter);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));

        LogisticsAdapter logisticsAdapter=new LogisticsAdapter(data.traces);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(logisticsAdapter);

        // The empty view depends only on the tracking history: with no traces it is shown even
        // when the company and number are filled in.
        emptyView.setVisibility(logisticsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent event) {
        if (event.isRefreshData) {
            getData();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.act_aftersale_logistics_info;
    }

}
