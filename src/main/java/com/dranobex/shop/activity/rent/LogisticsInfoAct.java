/*
 * Shows shipment details for an order. initData reads "type" and "order_id" from the intent and
 * calls getData only when type is 4. getData fetches the record through expressInfo4 while a
 * loading dialog is shown. dealData then fills the courier name and number labels and two lists:
 * the extra entries in rvAddress and the traces in recyclerView. emptyView is shown when there are
 * no traces, and the copy button copies the number label's text.
 */
package com.dranobex.shop.activity.rent;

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
import com.example.base.utils.AppUtil;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;

public class LogisticsInfoAct extends BaseAct {


    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvkd_no)
    TextView tvkd_no;
    @BindView(R.id.rvAddress)
    RecyclerView rvAddress;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * 订单id
     */
    private int order_id;
    /**
     * 为 4 时才请求物流信息
     */
    private int type;


    @Override
    protected int setLayout() {
        return R.layout.act_rent_logistics_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        // A missing order_id becomes 0 and is still sent when type is 4.
        order_id = getIntent().getIntExtra("order_id", 0);
        // For any other type, including a missing extra that defaults to 0, no request is made and
        // the views keep their layout defaults.
        if (type == 4) {
            getData();
        }

    }


    @OnClick({R.id.rtvCopyNo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtvCopyNo://复制快递号
                // Copies the label's full displayed text as dealData wrote it, prefix included.
                AppUtil.copyContent(tvkd_no.getText().toString());
                break;
        }
    }

    private void getData() {
        RetrofitCreator instance = RetrofitCreator.getInstance();
        showLoadingDialog();
        instance.requestData(instance.getApi().expressInfo4(order_id), new ResponseCallback<LogisticsInfoResult>() {
            @Override
            public void onSuccess(LogisticsInfoResult result) {
                dismissLoadingDialog();
                dealData(result.data);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * Runs once per successful response, and both adapters are built fresh from the response
     * lists.
     */
    private void dealData(LogisticsInfoResult.Data data) {

        tvName.setText(data.kd_company);
        tvkd_no.setText("快递单号： " + data.kd_no);

        ExpressNoAdapter adapter = new ExpressNoAdapter(data.extra);
        rvAddress.setAdapter(adapter);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));


        LogisticsAdapter logisticsAdapter = new LogisticsAdapter(data.traces);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(logisticsAdapter);

        // The empty state depends only on the traces list; rvAddress may still show rows.
        emptyView.setVisibility(logisticsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
