/*
 * Edits the courier company and tracking number of a shipment. Fields are pre-filled from the
 * intent extras. Tapping the company row opens LogisticsCompanyAct, and the chosen company comes
 * back as an UpdateEvent flagged isSelectLogistics. Submit checks both values, sends them with
 * express_id and deliver_id, and on success posts an UpdateEvent flagged isRefreshData and closes.
 * The EventBus registration made in initView is removed in onDestroy.
 */
package com.dranobex.shop.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.view.ItemView;
import com.example.base.view.StyleToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改物流: changes the courier company and tracking number of a shipment (extras "kd_company",
 * "kd_company_id", "kd_no", "express_id", "deliver_id"); the company comes from LogisticsCompanyAct.
 */
public class ShopEditLogisticAct extends BaseAct {
    @BindView(R.id.ITExpressCompany)
    ItemView ITExpressCompany;
    @BindView(R.id.edtExpressNo)
    EditText edtExpressNo;

    /**
     * 0 means no company has been chosen yet, and submitData rejects it. A missing "kd_company_id"
     * extra also leaves it at 0.
     */
    private int express_company_id;
    private int express_id;
    private int deliver_id;

    @Override
    protected int setLayout() {
        return R.layout.act_shop_edit_logistic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers early so that events posted while LogisticsCompanyAct is on top are received.
        // It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        ITExpressCompany.tvMiddle.setText(getIntent().getStringExtra("kd_company"));
        express_company_id = getIntent().getIntExtra("kd_company_id", 0);
        edtExpressNo.setText(getIntent().getStringExtra("kd_no"));
        express_id = getIntent().getIntExtra("express_id", 0);
        deliver_id = getIntent().getIntExtra("deliver_id", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates a view. Events without isSelectLogistics are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent updateEvent) {
        if (updateEvent.isSelectLogistics) {
            ITExpressCompany.tvMiddle.setText(updateEvent.name);
            express_company_id = updateEvent.logistics_id;
        }
    }

    @OnClick({R.id.ITExpressCompany, R.id.rtvSubmit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ITExpressCompany) {
            // Started without expecting a result, because the choice comes back through the event
            // bus instead.
            startActivity(new Intent(this, LogisticsCompanyAct.class));
        } else if (id == R.id.rtvSubmit) {
            submitData();
        }
    }

    private void submitData() {
        // Both checks run before any request. A failed check only shows a toast and returns.
        if (express_company_id == 0) {
            StyleToastUtil.showToastShort("请选择快递公司");
            return;
        }
        if (TextUtils.isEmpty(edtExpressNo.getText().toString().trim())) {
            StyleToastUtil.showToastShort("请输入快递单号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("express_id", express_id);
        map.put("deliver_id", deliver_id);
        map.put("express_company_id", express_company_id);
        // The tracking number is sent trimmed, the same way it was checked.
        map.put("kd_no", edtExpressNo.getText().toString().trim());
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().editLogisticsInfo(creator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                dismissLoadingDialog();
                // The refresh event is posted before finishing, so subscribers registered at that
                // moment receive it.
                UpdateEvent updateEvent = new UpdateEvent();
                updateEvent.isRefreshData = true;
                EventBus.getDefault().post(updateEvent);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the screen stays open with its inputs kept, so the user can submit
                // again.
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }
}
