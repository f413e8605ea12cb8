/*
 * Lists rental orders in pages, one status per tab, and keeps the screen in step with the server
 * through a single loader, getNetData. Two fields are shared state: page and indexPsition. Tab
 * clicks, pull-to-refresh, load-more, bus events and a confirmed receipt all set them and then
 * call getNetData, which sends both to the server. The reply goes to dealData, which edits mlist
 * in place for the adapter, toggles the empty view and decides whether load-more stays enabled.
 */
package com.dranobex.shop.activity.rent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.adapter.rent.ShopGoodManagerAdapter;
import com.dranobex.shop.bean.rent.GetBuyBackGoodListResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.dialogs.TipDialog;
import com.example.base.utils.MyLog;
import com.example.base.utils.PaceItemDecoration;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.EmptyView;
import com.example.base.view.SelectBigPagerTitleView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 租赁订单列表: tabs by rental status (tab index = status), paged with pull-to-refresh and
 * load-more; a row opens ShopRentGoodDetailAct, 确认收货 confirms the returned goods.
 */
public class ShopRentGoodListAct extends BaseAct {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Built over mlist itself, so dealData edits that list in place and calls
     * notifyDataSetChanged; assigning a new list to mlist would leave the adapter showing the old
     * one.
     */
    private ShopGoodManagerAdapter adapter;
    /**
     * Rows shown by the adapter; item clicks index into it directly by adapter position.
     */
    private List<GetBuyBackGoodListResult.GoodBean> mlist = new ArrayList<>();

    /**
     * The tab's position is sent to the server as the status value, so reordering these labels
     * changes which status each tab requests.
     */
    private String[] mlistTab = new String[]{"租用中", "归还中", "待结算", "已结算", "已租断"};
    /**
     * Page number, starting at 1. Every reload path resets it to 1; only load-more raises it, and
     * only a failed load-more lowers it.
     */
    private int page = 1;
    /**
     * Selected tab index. It is sent as the status parameter and passed to the detail screen as
     * the "status" extra.
     */
    private int indexPsition;

    @Override
    protected int setLayout() {
        return R.layout.act_shop_rent_good_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; without the unregister the bus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
        titleView.setTitle("租赁订单");
        initBar();
        adapter = new ShopGoodManagerAdapter(mlist);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(ShopRentGoodListAct.this, ShopRentGoodDetailAct.class);
                // The row's id and the current tab index travel as extras; position is valid for
                // mlist because the adapter shows exactly that list.
                intent.putExtra("id", mlist.get(position).id);
                intent.putExtra("status", indexPsition);
                startActivity(intent);
            }
        });
        adapter.setOnItemOnclick(new ShopGoodManagerAdapter.OnItemOnclick() {
            @Override
            public void receive(int order_id) {
                // The adapter reports the order id of the row whose receive action was tapped, and
                // the confirmation dialog uses it.
                showReceiveTip(order_id);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PaceItemDecoration(this, 8, 8, 25));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; a failed load-more steps page back, so the
                // next load-more asks for that page again.
                page++;
                getNetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the current tab from page 1, so dealData replaces the
                // list instead of appending to it.
                page = 1;
                getNetData();
            }
        });

    }

    @Override
    protected void initData() {
        showLoadingDialog();
        // page is reset here as well, so the first request always asks for page 1 of the tab
        // chosen in initBar.
        page = 1;
        getNetData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initBar() {
        // Local, but the tab click listeners capture it, which keeps it alive to move the
        // indicator on later clicks.
        FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles evenly across the indicator width rather than
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mlistTab.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SelectBigPagerTitleView pagerTitleView = new SelectBigPagerTitleView(context);
                pagerTitleView.setText(mlistTab[index]);
                pagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color333333));
                pagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.red6));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the indicator by hand, since no ViewPager drives the helper.
                        mFragmentContainerHelper.handlePageSelected(index);
                        // The new tab index must be stored before getNetData runs, because the
                        // request reads it as the status.
                        indexPsition = index;
                        // Switching tabs restarts at page 1, so the old tab's rows are cleared
                        // when the first page arrives.
                        page = 1;
                        showLoadingDialog();
                        getNetData();
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20dp width set below, whatever the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(context, R.color.red6));
                indicator.setLineHeight(ScreenUtils.dip2px(context, 2));
                indicator.setLineWidth(ScreenUtils.dip2px(context, 20));
                indicator.setRoundRadius(4);

                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
        // Starting tab comes from the "index" extra, defaulting to 0 (租用中); it must be set
        // before initData issues the first request.
        indexPsition = getIntent().getIntExtra("index",0);
        // This only highlights the starting tab; the data request for it comes from initData.
        mFragmentContainerHelper.handlePageSelected(indexPsition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent event) {
        MyLog.e("租赁订单列表  事件总线" + event.isRefreshData);
        if (event.isRefreshData) {
            page = 1;
            getNetData();
        }
    }

    private void getNetData() {
        // The loading dialog is shown for every request, including refresh and load-more, and
        // every outcome dismisses it.
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // Status and page are read when the request is made; a reply from an earlier tab can still
        // arrive later and be shown.
        creator.requestData(creator.getApi().getShopGoodList(indexPsition, page),
                new ResponseCallback<GetBuyBackGoodListResult>() {
            @Override
            public void onSuccess(GetBuyBackGoodListResult data) {
                // Both finish calls run on every outcome, because either the refresh or the
                // load-more gesture may have started this request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                // The reply's data object carries both the rows and the page size that dealData
                // compares against.
                dealData(data.data);
            }

            @Override
            public void onFail(int status, String msg) {
                // A failed page 1 keeps page at 1. For example, a load-more from page 2 to 3 that
                // fails sets page back to 2, so the next load-more requests page 3 again. The list
                // is left unchanged because dealData is not called.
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

    private void dealData(GetBuyBackGoodListResult.Data data) {
        // Page 1 replaces the list; later pages append.
        if (page == 1) {
            mlist.clear();
            smartRefreshLayout.setNoMoreData(false);
        }
        mlist.addAll(data.list);
        adapter.notifyDataSetChanged();
        // Empty view follows the total row count, not only the latest page.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // A short page means no more data: for example, 7 rows with pageSize 10 disables further
        // load-more until the next refresh.
        if (data.list.size() < data.pageSize) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 确认收货: the returned rental goods arrived.
     */
    private void showReceiveTip(int id) {
        // The dialog is shown without blocking; the request is sent only from its OK callback.
        TipDialog myDialog = new TipDialog(this);
        myDialog.setMessage("您是否已经收到归还货物？", "取消", "确定");
        myDialog.setOkLisenter(new TipDialog.onOkLisenter() {
            @Override
            public void OK() {
                myDialog.dismiss();
                // The request body holds only the order id, under the key "id".
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                RetrofitCreator creator = RetrofitCreator.getInstance();
                showLoadingDialog();
                creator.requestData(creator.getApi().receive1(creator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        dismissLoadingDialog();
                        StyleToastUtil.showToastShort("确认收货成功");
                        // On success, reloading the current tab from page 1 drops the rows that
                        // were already loaded and fetches them again, so the confirmed order is
                        // refreshed with everything else. On failure only a toast is shown and the
                        // list is left unchanged.
                        page = 1;
                        getNetData();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        StyleToastUtil.showToastShort(msg);
                    }
                });
            }

            @Override
            public void Cancle() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }
}
