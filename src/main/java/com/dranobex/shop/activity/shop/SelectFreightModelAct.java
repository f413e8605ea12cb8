/*
 * Shows a paged list of freight templates from the server, lets the user mark one, and returns it
 * with result code 102 under the extra "freight". The template whose id matches the incoming "id"
 * extra is preselected as pages arrive. Pull-to-refresh, load-more and an UpdateEvent with
 * isRefreshFreight set all call getData, whose success path hands the page to dealData. mlist is
 * shared with the adapter, so every list change is followed by a notifyDataSetChanged. The submit
 * button opens EditFreightModelAct with request code 1.
 */
package com.dranobex.shop.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.good.FreightAdapter2;
import com.dranobex.shop.bean.shop.FreightModelBean;
import com.dranobex.shop.bean.shop.FreightModelResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.UpdateEvent;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectFreightModelAct extends BaseAct {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * The adapter wraps mlist itself, so changing mlist and then notifying is how the screen
     * updates.
     */
    private FreightAdapter2 adapter;
    private List<FreightModelBean> mlist = new ArrayList<>();
    /**
     * One-based page number sent with every request; dealData treats page 1 as a full reload.
     */
    private int page = 1;

    private Intent intent;

    /**
     * Holds 0 when the "id" extra is absent, so a template is preselected only if one has that id.
     */
    private int freightId;

    @Override
    protected int setLayout() {
        return R.layout.act_freight_model_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy so Event can reload the list while the
        // screen exists.
        EventBus.getDefault().register(this);
        titleView.setRightTextBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlist == null && mlist.size() == 0) {
                    StyleToastUtil.showToastShort("\u8bf7\u9009\u4e2d");
                    return;
                }
                // checkAll returns the first selected template in list order, or null when none is
                // marked.
                FreightModelBean bean = checkAll();
                if (bean==null) {
                    StyleToastUtil.showToastShort("\u8bf7\u9009\u4e2d");
                    return;
                }else {
                    intent =new Intent();
                    intent.putExtra("freight",bean);
                    // The caller receives result code 102 with the chosen bean under "freight".
                    setResult(102,intent);
                    finish();
                }
            }
        }, "\u786e\u5b9a");
        adapter = new FreightAdapter2(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared before the tapped item is marked, so a tap leaves exactly
                // one template selected.
                for (FreightModelBean modelBean : mlist) {
                    modelBean.isSelect = false;
                }
                mlist.get(position).isSelect = true;

                SelectFreightModelAct.this.adapter.notifyDataSetChanged();
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request and rolled back if it fails, so the next try
                // asks for that page again.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes dealData clear the list before adding the fresh results.
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        freightId = getIntent().getIntExtra("id",0);
        // The dialog is shown only for the first load, but both callbacks dismiss it on every
        // request.
        showLoadingDialog();
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        retrofitCreator.requestData(retrofitCreator.getApi().getFreightModelList(page), new ResponseCallback<FreightModelResult>() {
            @Override
            public void onSuccess(FreightModelResult data) {
                // Both refresh and load-more are finished because the callback does not know which
                // gesture started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                dealData(data);
            }

            @Override
            public void onFail(int code, String desc) {
                // Page 1 is never lowered, so a failed refresh leaves page at 1.
                if (page > 1) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(desc);
            }
        });
    }

    /**
     * 处理数据
     */
    private void dealData(FreightModelResult result) {
        // Page 1 replaces the list and later pages append; for example, a page 2 of 10 items lands
        // after the first page's items.
        if (page == 1)
            mlist.clear();
        mlist.addAll(result.data.list);
        // Marks the first template whose id equals freightId and stops there.
        for (FreightModelBean bean : mlist) {
            if (bean.id==freightId){
                bean.isSelect = true;
                break;
            }
        }
        adapter.notifyDataSetChanged();
        // The empty view is shown only when the adapter has no rows after a successful load.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // A short page is taken as the last one; with pageSize 10 and 7 items returned, load-more
        // is turned off. A full page of 10 leaves it on, so one more request may come back empty.
        if (result.data.list.size() < result.data.pageSize)
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 返回选中的运费模板，没有则返回null
     */
    private FreightModelBean checkAll() {
        for (FreightModelBean bean : mlist) {
            if (bean.isSelect) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Only the submit button is bound here; its click opens the template editor.
     */
    @OnClick({R.id.rtvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtvSubmit:
                Intent intent = new Intent(SelectFreightModelAct.this, EditFreightModelAct.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can touch the views and the list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent updateEvent) {
        // Only events flagged isRefreshFreight reload page 1; other events are ignored.
        if (updateEvent.isRefreshFreight) {
            page = 1;
            getData();
        }
    }
}
