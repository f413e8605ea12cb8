/*
 * Shows goods that match a search word in a two-column staggered grid, with three sort tabs (tv1,
 * tv2, tv3) and pull-to-refresh and load-more paging. initData reads word, shop_id and the stored
 * latitude and longitude, then loads page 1. Tab clicks reset page to 1, and the refresh layout
 * resets or increments page before calling getNetData. getNetData picks one of three requests from
 * position, and each success goes through dealData, which replaces the list on page 1 and appends
 * otherwise.
 */
package com.dranobex.shop.activity.good;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.good.GoodsAdapter;
import com.dranobex.shop.bean.good.GoodBean;
import com.dranobex.shop.bean.good.GoodListResult1;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.util.StaggeredGridPaceItemDecoration2;
import com.dranobex.shop.view.CenteredImageSpan;
import com.example.base.utils.SPUtil;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAct2 extends BaseAct {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.rtvSearch)
    TextView rtvSearch;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Both come from the launching intent in initData; shop_id defaults to 0, and each request
     * sends 3 as its last argument when it is 0 and 0 otherwise.
     */
    public String word;
    public int shop_id;
    /**
     * Toggled on every tv3 tap before querying, so the first tap sorts asc and the next desc;
     * tapping tv1 or tv2 leaves it unchanged.
     */
    private boolean priceIsUp = false;
    /**
     * Read from SPUtil as strings, empty when nothing is stored, and passed unchanged with every
     * request.
     */
    private String latitude, longitude;//定位的经纬度
    /**
     * Page number starting at 1, shared by all three sort requests.
     */
    private int page = 1;
    private int position = 1;//1 推荐  2 销量  3价格

    private List<GoodBean> mlistGood = new ArrayList<>();
    private GoodsAdapter adapterGood;

    @Override
    protected int setLayout() {
        return R.layout.act_search_result_2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapterGood = new GoodsAdapter(mlistGood);
        recyclerView.setAdapter(adapterGood);
        // Two columns; item spacing comes from StaggeredGridPaceItemDecoration2 with 8dp converted
        // to pixels.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        recyclerView.addItemDecoration(new StaggeredGridPaceItemDecoration2(ScreenUtils.dip2px(this, 8)));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; if the request fails, its callback decrements it
                // again.
                page++;
                getNetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getNetData();
            }
        });
    }

    @Override
    protected void initData() {
        latitude = SPUtil.getString(this, "latitude", "");
        longitude = SPUtil.getString(this, "longitude", "");
        shop_id = getIntent().getIntExtra("shop_id", 0);
        word = getIntent().getStringExtra("word");
        // Shows the search word in rtvSearch; tapping it just finishes this screen.
        rtvSearch.setText(word);
        tv1.setSelected(true);//推荐选中
        // Index 3 is the '0' placeholder after '价格 ', and the span draws the default price icon in
        // its place; setPriceIcon rebuilds the same text with the up or down icon.
        SpannableString ss = new SpannableString("价格 0");
        CenteredImageSpan span = new CenteredImageSpan(this, R.mipmap.icon_price_deauld);
        ss.setSpan(span, 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv3.setText(ss);//价格选项

        showLoadingDialog();
        getNetData();
    }

    @OnClick({R.id.ivLeftReturn, R.id.rtvSearch, R.id.tv1, R.id.tv2, R.id.tv3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeftReturn:
            case R.id.rtvSearch:
                finish();
                break;
            case R.id.tv1:
                position = 1;
                // All three tabs are deselected first so exactly one ends up selected.
                setLayoutText();
                tv1.setSelected(true);
                page = 1;
                showLoadingDialog();
                getNetData();
                break;
            case R.id.tv2:
                position = 2;
                setLayoutText();
                tv2.setSelected(true);
                page = 1;
                showLoadingDialog();
                getNetData();
                break;
            case R.id.tv3:
                position = 3;
                setLayoutText();
                tv3.setSelected(true);
                // Example: priceIsUp starts false, so the first tv3 tap makes it true, shows the
                // up icon and sends asc; a second tap flips it to false and sends desc.
                priceIsUp = !priceIsUp;
                setPriceIcon();//图片
                page = 1;
                showLoadingDialog();
                getNetData();
                break;
        }
    }

    /**
     * Dispatches on position 1, 2 or 3 to the matching request; any other value sends nothing.
     */
    public void getNetData() {
        if (position == 1) {
            getRecommendSearchGood();//推荐搜索
        } else if (position == 2) {
            getGoodListBySales();//根据销量搜索
        } else if (position == 3) {
            getGoodListByPrice();//根据价格搜索
        }
    }

    //tab选择
    private void setLayoutText() {
        tv1.setSelected(false);
        tv2.setSelected(false);
        tv3.setSelected(false);
    }

    //tab 价格
    private void setPriceIcon() {
        SpannableString ss = new SpannableString("价格 0");
        //设置图片
        CenteredImageSpan span;
        span = new CenteredImageSpan(this, priceIsUp ? R.mipmap.icon_price_up : R.mipmap.icon_price_down);
        ss.setSpan(span, 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv3.setText(ss);
    }

    /**
     * 搜索结果列表数据（推荐）
     */
    private void getRecommendSearchGood() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // The first argument is fixed at 0, and the last is 3 when shop_id is 0 and 0 otherwise,
        // the same rule the other two requests use.
        creator.requestData(creator.getApi().getRecommendSearchGood(0, word, latitude, longitude, page, shop_id, shop_id == 0 ? 3 : 0),
                new ResponseCallback<GoodListResult1>() {
                    @Override
                    public void onSuccess(GoodListResult1 data) {
                        // Both finish calls run whichever gesture started the request, so the
                        // active indicator is always stopped.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        dismissLoadingDialog();
                        dealData(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again; page 1 is never decremented.
                        if (page > 1) page--;
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        dismissLoadingDialog();
                        StyleToastUtil.showToastShort(msg);
                    }
                });
    }

    /**
     * 根据销量搜索
     */
    private void getGoodListBySales() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().getGoodListBySales(word, latitude, longitude, page, shop_id, shop_id == 0 ? 3 : 0),
                new ResponseCallback<GoodListResult1>() {
                    @Override
                    public void onSuccess(GoodListResult1 data) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        dismissLoadingDialog();
                        dealData(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (page > 1) page--;
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        dismissLoadingDialog();
                        StyleToastUtil.showToastShort(msg);
                    }
                });
    }

    /**
     * 根据价格搜索
     */
    private void getGoodListByPrice() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // The sort direction string comes from priceIsUp: asc when true, desc when false.
        creator.requestData(creator.getApi().getGoodListByPrice(word, latitude, longitude, page, shop_id, priceIsUp ? "asc" : "desc", shop_id == 0 ? 3 : 0),
                new ResponseCallback<GoodListResult1>() {
                    @Override
                    public void onSuccess(GoodListResult1 data) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        dismissLoadingDialog();
                        dealData(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (page > 1) page--;
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        dismissLoadingDialog();
                        StyleToastUtil.showToastShort(msg);
                    }
                });


    }

    private void dealData(GoodListResult1 data) {
        // Page 1 means a new query (first load, tab change or refresh), so old results are dropped
        // before adding.
        if (page == 1) {
            mlistGood.clear();
        }
        mlistGood.addAll(data.data.list);
        adapterGood.notifyDataSetChanged();

        // Checks the adapter count after the update, so the empty view shows only when the whole
        // list is empty, not just when this page is.
        emptyView.setVisibility(adapterGood.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // A short page ends paging: with pageSize 10 and 7 items returned, load-more switches to
        // the no-more-data state, while a full page of 10 leaves it enabled.
        if (data.data.list.size() < data.data.pageSize) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
