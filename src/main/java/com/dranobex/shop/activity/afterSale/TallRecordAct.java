/*
 * Shows a paged list of records for an after-sale item in a pull-to-refresh layout. The Intent's
 * type picks the endpoint: 1 and 3 each have their own, and any other value sends no request. page
 * is shared by refresh, load-more, failures and the message-screen result. Page 1 resets and later
 * pages advance it. dealData replaces the list on page 1 and appends otherwise, and ends load-more
 * when a page comes back shorter than pageSize. Tapping the message button opens AddMessageAct,
 * and returning with result 100 reloads from page 1.
 */
package com.dranobex.shop.activity.afterSale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.afterSale.TallRecordAdapter;
import com.dranobex.shop.bean.afterSale.TallRecordListResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.utils.PaceItemDecoration;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import retrofit2.Call;

public class TallRecordAct extends BaseAct {
    private int id;
    private int type;
    /**
     * 1-based number of the page being requested; dealData reads it to choose between clearing and
     * appending.
     */
    private int page = 1;
    private TallRecordAdapter adapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;


    @Override
    protected int setLayout() {
        return R.layout.act_tall_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new TallRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(TallRecordAct.this));
        recyclerView.addItemDecoration(new PaceItemDecoration(TallRecordAct.this, 0, 8, 0));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // If the fetch fails the page is stepped back, so the next load-more retries it.
                page++;
                refreshData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes dealData clear the old rows before adding the new page.
                page = 1;
                refreshData();
            }
        });
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        showLoadingDialog();
        page = 1;
        refreshData();
    }

    private void refreshData() {
        // Types other than 1 and 3 issue no request.
        if (type == 1) {
            getData1();
        } else if (type == 3) {
            getData3();
        }
    }

    @OnClick({R.id.rtvMessage})
    public void onViewClicked(View view) {
        //发表留言
        switch (view.getId()) {
            case R.id.rtvMessage:
                Intent intent = new Intent(TallRecordAct.this, AddMessageAct.class);
                intent.putExtra("id", id);
                intent.putExtra("type", type);
                // Request code 1 is checked together with result code 100 in onActivityResult.
                startActivityForResult(intent, 1);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the first page only when the message screen reports result 100.
        if (requestCode == 1 && resultCode == 100) {
            page = 1;
            refreshData();
        }
    }

    private void getData1() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        Call<TallRecordListResult> call = creator.getApi().getTallRecord(id, page);
        showLoadingDialog();
        creator.requestData(call, new ResponseCallback<TallRecordListResult>() {
            @Override
            public void onSuccess(TallRecordListResult bean) {
                dismissLoadingDialog();
                dealData(bean);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                // Steps back from a failed later page; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                // Both finishers are called because the failed call may have come from a refresh
                // or a load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }


    private void getData3() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        // Same flow as getData1, but fetched from the type-3 endpoint.
        Call<TallRecordListResult> call = creator.getApi().getTallRecord3(id, page);
        showLoadingDialog();
        creator.requestData(call, new ResponseCallback<TallRecordListResult>() {
            @Override
            public void onSuccess(TallRecordListResult bean) {
                dismissLoadingDialog();
                dealData(bean);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                if (page > 1) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void dealData(TallRecordListResult bean) {
        // Page 1 means a fresh load, so earlier rows are dropped first.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addItems(bean.data.list);
        adapter.notifyDataSetChanged();
        // The empty view depends on the adapter's total count, not just this page.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        smartRefreshLayout.finishRefresh();
        // A short page ends paging. For example, with pageSize 10, 7 rows disables load-more,
        // while 10 rows keeps it on.
        if (bean.data.list.size() < bean.data.pageSize) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        // Each page response re-decides whether the bottom message bar shows, based on
        // leave_msg.display being 1.
        llBottom.setVisibility(bean.data.buttons.leave_msg.display==1?View.VISIBLE:View.GONE);
    }
}
