/*
 * Shows the goods of one shop category in a two-column staggered grid. It reads the shop id,
 * category id and title from the intent and loads page 1. Pull-to-refresh reloads from page 1, and
 * load-more fetches the next page. The shared page counter drives getData, and the callbacks
 * either replace or append to mlist, show the empty view, and turn load-more off when a page comes
 * back short.
 */
package com.dranobex.shop.activity.good;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.good.Good3Adapter;
import com.dranobex.shop.bean.good.GoodBean;
import com.dranobex.shop.bean.good.GoodListResult1;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.util.StaggeredGridPaceItemDecoration2;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺分类商品: the goods of one shop category (extras "shop_id", "shop_cid", "shop_cname"),
 * paged with pull-to-refresh and load-more.
 */
public class ShopTypeGoodAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private int shop_id;
    private int shop_cid;
    /**
     * A 1-based page number. Refresh resets it to 1, load-more raises it before the request, and a
     * failed request lowers it again.
     */
    private int page = 1;
    private List<GoodBean> mlist = new ArrayList<>();
    private Good3Adapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.act_shop_type_good;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new Good3Adapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The item spacing is 8dp converted to pixels for this screen.
        recyclerView.addItemDecoration(new StaggeredGridPaceItemDecoration2(ScreenUtils.dip2px(this, 8)));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request so that getData asks for the next page.
                // For example, from page 2 a load-more requests page 3, and a failure sets it back
                // to 2.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        // Missing extras default to 0 for both ids, and those zeros are sent unchanged in the
        // request.
        shop_id = getIntent().getIntExtra("shop_id", 0);
        shop_cid = getIntent().getIntExtra("shop_cid", 0);
        titleView.setTitle(getIntent().getStringExtra("shop_cname"));
        showLoadingDialog();
        getData();
    }

    private void getData() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        // The shop id is part of the request path, so shop_id 15 gives "/storeapi/shop/goods/15".
        // The category id and the page are passed as separate arguments.
        creator.requestData(creator.getApi().getShopTypeGoodsList("/storeapi/shop/goods/" + shop_id, "", shop_cid, page),
                new ResponseCallback<GoodListResult1>() {
            @Override
            public void onSuccess(GoodListResult1 result) {
                dismissLoadingDialog();
                // Both indicators are stopped on every reply, because the callback does not know
                // whether a refresh or a load-more started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Page 1 replaces the list, and later pages are appended to it.
                if (page == 1) {
                    mlist.clear();
                }
                mlist.addAll(result.data.list);
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(mlist.isEmpty() ? View.VISIBLE : View.GONE);
                // A page shorter than pageSize marks the end. For example, with pageSize 10, a
                // reply of 7 items stops further load-more.
                if (result.data.list.size() < result.data.pageSize) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Only later pages are rolled back, so the next load-more asks for the same page
                // again and page never drops below 1.
                if (page > 1) {
                    page--;
                }
                StyleToastUtil.showToastShort(msg);
            }
        });
    }
}
