/*
 * Collects the courier company and the waybill number for a shipment and submits them. Tapping the
 * company opens LogisticsCompanyAct, whose choice comes back as an UpdateEvent; Event stores its
 * id and shows its name. submit checks both inputs, posts them with the host SendGoodAct's id,
 * then broadcasts a refresh event and closes the activity. The fragment stays registered on
 * EventBus from onCreate to onDestroy, so a choice made while the picker covers the page still
 * arrives.
 */
package com.dranobex.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.afterSale.SendGoodAct;
import com.dranobex.shop.activity.order.LogisticsCompanyAct;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.view.StyleToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 快递发货 page of SendGoodAct: pick the courier company (LogisticsCompanyAct answers over
 * EventBus), enter the waybill number and submit them for the activity's id.
 */
public class FrExpressSendGood extends BaseFragment {
    private TextView tvCompany;
    private EditText edtExpressNo;
    /**
     * 0 until a company is picked.
     */
    private int express_company_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in onCreateView, so the subscription outlives view
        // recreation; onDestroy ends it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up by hand and kept in fields for Event and submit.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fr_express_send_good, null);
        tvCompany = view.findViewById(R.id.tvCompany);
        edtExpressNo = view.findViewById(R.id.edtExpressNo);
        tvCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is awaited here, because the picker answers through EventBus.
                startActivity(new Intent(getActivity(), LogisticsCompanyAct.class));
            }
        });
        view.findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent event) {
        // Only picker events change the selection; other UpdateEvents pass through untouched.
        if (event.isSelectLogistics) {
            // Picking again overwrites the earlier choice.
            express_company_id = event.logistics_id;
            tvCompany.setText(event.name);
        }
    }

    private void submit() {
        // Zero means nothing was picked, since the field keeps its default until an event sets it.
        if (express_company_id == 0) {
            StyleToastUtil.showToastShort("请选择快递公司");
            return;
        }
        // The number is checked without trimming and is sent exactly as typed.
        if (TextUtils.isEmpty(edtExpressNo.getText().toString())) {
            StyleToastUtil.showToastShort("请输入快递单号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The cast requires the fragment to live in SendGoodAct; its id is read at submit time.
        map.put("id", ((SendGoodAct) getActivity()).id);
        map.put("express_type", 1);
        map.put("express_company_id", express_company_id);
        map.put("kd_no", edtExpressNo.getText().toString());
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // RetrofitCreator.getRequestBody turns the map into the request body; the host's loading
        // dialog is closed in both callbacks.
        creator.requestData(creator.getApi().sendGood2(creator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort("提交成功");
                UpdateEvent updateEvent = new UpdateEvent();
                updateEvent.isRefreshData = true;
                // Posted before finish so other subscribers reload their data.
                EventBus.getDefault().post(updateEvent);
                getActivity().finish();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }
}
