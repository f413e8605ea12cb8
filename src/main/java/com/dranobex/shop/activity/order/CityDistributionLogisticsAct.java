/*
 * Shows the sender, receiver and delivery trace of a same-city delivery for one order, and lets
 * the user cancel that delivery. initData reads order_id from the intent and calls getData, whose
 * success callback passes the response to dealData to fill the views and the trace list. dealData
 * also stores distribution_order_no, which submitData sends when rtv_cancel is tapped. A
 * successful cancel posts an UpdateEvent with isRefreshData set and then closes the screen, so
 * registered subscribers such as LogisticsInfoAct reload.
 */
package com.dranobex.shop.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.order.CityDistributionLogisticsAdapter;
import com.dranobex.shop.bean.order.LogisticsInfoResult2;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.view.ItemView;
import com.example.base.view.StyleToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 同城物流信息
 */
public class CityDistributionLogisticsAct extends BaseAct {
    @BindView(R.id.IV_send_name)
    ItemView IV_send_name;
    @BindView(R.id.IV_send_phone)
    ItemView IV_send_phone;
    @BindView(R.id.tv_send_address)
    TextView tv_send_address;
    @BindView(R.id.tv_receive_name)
    ItemView tv_receive_name;
    @BindView(R.id.tv_receive_phone)
    ItemView tv_receive_phone;
    @BindView(R.id.tv_receive_address)
    TextView tv_receive_address;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rtv_cancel)
    TextView rtv_cancel;
    /**
     * Created in initView around mlist; dealData refills mlist in place and then notifies this
     * adapter, so mlist is never reassigned.
     */
    private CityDistributionLogisticsAdapter adapter;
    private List<LogisticsInfoResult2.LogisticBean> mlist = new ArrayList<>();
    private int order_id;
    /**
     * Null until dealData runs; it is the only key the cancel request sends.
     */
    private String distribution_order_no;

    @Override
    protected int setLayout() {
        return R.layout.act_city_distribution_logistics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new CityDistributionLogisticsAdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // Falls back to 0 when the caller supplied no order_id extra, and the request is still
        // sent with that value.
        order_id = getIntent().getIntExtra("order_id", 0);
        getData();

    }

    @OnClick({R.id.rtv_cancel})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.rtv_cancel) {
            submitData();
        }
    }

    /**
     * 获取同城物流信息
     */
    private void getData() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        // The dialog is dismissed in both the success and the failure callback, so neither path
        // leaves it on screen.
        showLoadingDialog();
        creator.requestData(creator.getApi().city_distribution_logistics(order_id), new ResponseCallback<LogisticsInfoResult2>() {
            @Override
            public void onSuccess(LogisticsInfoResult2 response) {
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

    private void dealData(LogisticsInfoResult2.Data data) {
        // Kept so submitData can cancel this delivery; fh_info supplies the sender rows and
        // rev_info the receiver rows.
        distribution_order_no = data.distribution_order_no;
        IV_send_name.tvRight.setText(data.fh_info.name);
        IV_send_phone.tvRight.setText(data.fh_info.phone);
        tv_send_address.setText(data.fh_info.address);

        tv_receive_name.tvRight.setText(data.rev_info.name);
        tv_receive_phone.tvRight.setText(data.rev_info.phone);
        tv_receive_address.setText(data.rev_info.address);

        // Clearing before addAll makes a reload replace the trace list instead of appending to it.
        mlist.clear();
        mlist.addAll(data.traces);
        adapter.notifyDataSetChanged();
        // A cancel_button of 0 hides the cancel action; any other value, for example 1, shows it.
        rtv_cancel.setVisibility(data.cancel_button == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 取消同城配送
     */
    private void submitData() {
        Map<String, Object> map = new HashMap<>();
        // Sends the number saved by the last dealData; if no load has succeeded yet, it is still
        // null here.
        map.put("distribution_order_no", distribution_order_no);
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().cancel_send_good(creator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult response) {
                dismissLoadingDialog();
                // isRefreshData is the flag LogisticsInfoAct.Event checks before reloading; finish
                // comes after the post, so this screen closes only after a successful cancel.
                UpdateEvent updateEvent = new UpdateEvent();
                updateEvent.isRefreshData = true;
                EventBus.getDefault().post(updateEvent);
                finish();
            }

            @Override
            public void onFail(int code, String Msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(Msg);
            }
        });
    }
}
