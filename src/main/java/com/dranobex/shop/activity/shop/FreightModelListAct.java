/*
 * Shows a paged, pull-to-refresh list of freight models loaded from the server. The first load, a
 * pull-to-refresh and a matching UpdateEvent all reset page to 1 and call getData, while load-more
 * advances page first. On success getData passes the response to dealData, which clears mlist on
 * page 1 and appends otherwise, then notifies the adapter. The activity registers with EventBus in
 * initView and unregisters in onDestroy.
 */
package com.dranobex.shop.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.good.FreightModelAdapter;
import com.dranobex.shop.bean.shop.FreightModelBean;
import com.dranobex.shop.bean.shop.FreightModelResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.PaceItemDecoration;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreightModelListAct extends BaseAct {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    private FreightModelAdapter adapter;
    /**
     * Holds the rows the adapter shows; dealData changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<FreightModelBean> mlist = new ArrayList<>();
    /**
     * 1-based page number sent with each request; dealData also reads it to decide between
     * clearing and appending.
     */
    private int page = 1;

    @Override
    protected int setLayout() {
        return R.layout.act_freight_model_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        adapter = new FreightModelAdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PaceItemDecoration(this, 8, 8, 16));

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes dealData clear the old rows before adding the fresh first
                // page.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is bumped before the request; a failed load-more steps it back so the
                // next load-more asks for the same page again.
                page++;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        // Both getData callbacks dismiss this dialog, so it closes whether the request succeeds or
        // fails.
        showLoadingDialog();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the editor in create mode. This list only reloads afterwards if an UpdateEvent with
     * isRefreshFreight is posted.
     */
    public void AddData(View view) {
        Intent mIntent = new Intent(this, EditFreightModelAct.class);
        mIntent.putExtra("isEdit", false);
        startActivity(mIntent);
    }

    /**
     * Delivered on the main thread. Any UpdateEvent without isRefreshFreight is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent msg) {
        if (msg.isRefreshFreight) {
            page = 1;
            getData();
        }
    }

    private void getData() {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        retrofitCreator.requestData(retrofitCreator.getApi().getFreightModelList(page), new ResponseCallback<FreightModelResult>() {
            @Override
            public void onSuccess(FreightModelResult response) {
                // Both finish calls are made because the request may have come from either a
                // refresh or a load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                dealData(response);
            }

            @Override
            public void onFail(int code, String msg) {
                // Only load-more pages step back, so a failed refresh or first load leaves page at
                // 1 and never at 0.
                if (page > 1) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void dealData(FreightModelResult result) {
        if (page == 1) {
            mlist.clear();
        }
        // Example: page 1 returns 10 rows, so the list holds those 10; page 2 then returns 4, and
        // the list grows to 14.
        mlist.addAll(result.data.list);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // A page shorter than pageSize marks the end. With pageSize 10, a page of 4 rows turns off
        // further load-more; a full page of 10 keeps it on.
        if (result.data.list.size() < result.data.pageSize) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
