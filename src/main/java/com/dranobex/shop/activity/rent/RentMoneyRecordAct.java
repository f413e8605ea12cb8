/*
 * Lists the rent payment records for one item, identified by the "id" intent extra. initView
 * attaches an adapter over the shared mlist, and initData starts the request. dealData refills
 * mlist in place from the response, then refreshes the adapter and the empty view. A failed
 * request only shows a toast and leaves the list as it was.
 */
package com.dranobex.shop.activity.rent;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.rent.RentRecordAdapter;
import com.dranobex.shop.bean.rent.GetRentMoneyRecordResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 租金记录
 */
public class RentMoneyRecordAct extends BaseAct {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private RentRecordAdapter adapter;
    /**
     * This same list object is handed to the adapter, so it is never reassigned; updates clear it
     * and refill it.
     */
    private List<GetRentMoneyRecordResult.RentPriceBean> mlist = new ArrayList<>();


    private int id;

    @Override
    protected int setLayout() {
        return R.layout.act_rent_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Needs recyclerView to be bound before initView runs.
        adapter = new RentRecordAdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is missing, and that value is still sent.
        id = getIntent().getIntExtra("id", 0);
        showLoadingDialog();
        getData();
    }

    private void getData() {
        RetrofitCreator instance = RetrofitCreator.getInstance();
        showLoadingDialog();
        instance.requestData(instance.getApi().getRentRecordList(id),
                new ResponseCallback<GetRentMoneyRecordResult>() {
                    @Override
                    public void onSuccess(GetRentMoneyRecordResult result) {
                        dismissLoadingDialog();
                        dealData(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        StyleToastUtil.showToastShort(msg);
                    }
                });
    }

    private void dealData(GetRentMoneyRecordResult result) {
        // Clearing before addAll replaces the rows instead of appending, so a repeat load does not
        // duplicate them.
        mlist.clear();
        mlist.addAll(result.data);
        adapter.notifyDataSetChanged();
        // Checked after the notify call, so the count reflects the new rows.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
