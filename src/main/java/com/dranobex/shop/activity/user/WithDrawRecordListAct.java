/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. page
 * holds the page to request: the first load and refresh reset it to 1, and load-more advances it.
 * Each response clears the list on page 1 or appends to it otherwise, shows the empty view when no
 * rows remain, and turns off load-more when a page comes back shorter than the server's page size.
 */
package com.dranobex.shop.activity.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.user.WithDrawRecordAdapter;
import com.dranobex.shop.bean.user.MyMoneyRecordResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class WithDrawRecordListAct extends BaseAct {


    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Shared with the adapter, which renders this list directly, so it is edited in place and
     * never replaced.
     */
    private List<MyMoneyRecordResult.MoneyRecordBean> mlist = new ArrayList<>();
    private WithDrawRecordAdapter adapter;
    /**
     * Page number sent with each request; it starts at 1.
     */
    private int page;

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new WithDrawRecordAdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and rolled back on failure, so the
                // next load-more requests the same page again.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over at page 1, which makes dealData replace the list instead of
                // appending.
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        page = 1;
        // Only the first load shows the dialog; refresh and load-more use the layout's own
        // indicators.
        showLoadingDialog();
        getData();
    }

    @Override
    protected int setLayout() {
        return R.layout.act_withdraw_record_list;
    }

    private void getData() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        creator.requestData(creator.getApi().getWithdrawRecord(page), new ResponseCallback<MyMoneyRecordResult>() {
            @Override
            public void onSuccess(MyMoneyRecordResult result) {
                // Both finish calls run whatever the outcome, so whichever gesture started the
                // request is stopped.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                dealData(result);
            }

            @Override
            public void onFail(int status, String msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                // Undoes load-more's increment; page 1 is never decremented, so page stays at
                // least 1.
                if (page > 1) {
                    page--;
                }
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void dealData(MyMoneyRecordResult result) {
        // Page 1 replaces and later pages append: a refresh after pages 1 to 3 have loaded leaves
        // only the first page's rows.
        if (page == 1) {
            mlist.clear();
        }
        mlist.addAll(result.data.list);
        adapter.notifyDataSetChanged();

        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        // With pageSize 10, getting 7 rows ends paging. Exactly 10 rows leaves load-more on, and
        // the next page may come back empty.
        if (result.data.list.size()<result.data.pageSize){
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
