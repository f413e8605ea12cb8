/*
 * Shows the after-sale applications in three tabs. Each tab is backed by a Page that owns its own
 * RecyclerView, adapter, SmartRefreshLayout and page counter. A plain PagerAdapter adds each
 * Page's refresh layout to the ViewPager. A MagicIndicator navigator follows the selected page
 * through FragmentContainerHelper, and tapping a tab title sets the ViewPager item. initData
 * selects the tab given by the "index" extra and loads page 1 of every tab at once.
 */
package com.dranobex.shop.activity.afterSale;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.afterSale.ShopAfterSaleListAdapter;
import com.dranobex.shop.bean.afterSale.GetAfterSaleListResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.PaceItemDecoration;
import com.example.base.utils.ScreenUtils;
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

/**
 * 售后列表: one page per tab (list_type = tab index), each a refreshable list of after-sale
 * applications; an isRefreshData event reloads every page from page 1.
 */
public class ShopAfterSaleListAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab order fixes each tab's list_type, so reordering these titles changes which list each tab
     * requests.
     */
    private String[] mlistTab = new String[]{"全部", "售后中", "待处理"};
    /**
     * Sized from the tab titles, so pages and tabs stay one-to-one. It is filled in initView
     * before the adapter is set.
     */
    private Page[] pages = new Page[mlistTab.length];

    @Override
    protected int setLayout() {
        return R.layout.act_shop_after_sale_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        titleView.setTitle("退款/售后");
        // The pages must exist before setAdapter, because instantiateItem reads their refresh
        // layouts.
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new Page(i);
        }
        // With the limit equal to the page count, no page is torn down while swiping, and each tab
        // keeps its loaded list.
        viewPager.setOffscreenPageLimit(pages.length);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself as the key, so comparing identity is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page's view is built once in Page and reused. destroyItem detaches it, so a
                // later instantiateItem can add it again without the view having two parents.
                container.addView(pages[position].refreshLayout);
                return pages[position].refreshLayout;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the width.
        commonNavigator.setAdjustMode(true);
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
                        viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed line width of 20dp instead of the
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
        // The helper moves the indicator on every page change. A title click only changes the
        // ViewPager item, which then runs through the same listener.
        FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mFragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    protected void initData() {
        // ViewPager clamps an out-of-range index. Which tab is selected does not affect loading,
        // because every tab loads.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
        // One loading dialog covers three requests; the first response to arrive, success or
        // failure, dismisses it.
        showLoadingDialog();
        for (Page page : pages) {
            page.load(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent event) {
        // The detail and pickup screens post this after a change, and every tab then reloads from
        // page 1, which clears its list on success.
        if (event.isRefreshData) {
            for (Page page : pages) {
                page.load(1);
            }
        }
    }

    /**
     * One tab's list: its own adapter, page counter and refresh layout.
     */
    private class Page {
        final int listType;
        /**
         * The last page that loaded successfully. It changes only in onSuccess, so a failed
         * load-more retries the same next page.
         */
        int page = 1;
        final SmartRefreshLayout refreshLayout;
        final ShopAfterSaleListAdapter adapter;

        Page(int listType) {
            this.listType = listType;
            RecyclerView recyclerView = new RecyclerView(ShopAfterSaleListAct.this);
            adapter = new ShopAfterSaleListAdapter(ShopAfterSaleListAct.this);
            recyclerView.setLayoutManager(new LinearLayoutManager(ShopAfterSaleListAct.this));
            recyclerView.addItemDecoration(new PaceItemDecoration(ShopAfterSaleListAct.this, 8, 8, 25));
            recyclerView.setAdapter(adapter);
            refreshLayout = new SmartRefreshLayout(ShopAfterSaleListAct.this);
            refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout layout) {
                    // Requests the page after the last successful one; the counter does not
                    // advance until the response arrives.
                    load(page + 1);
                }

                @Override
                public void onRefresh(RefreshLayout layout) {
                    load(1);
                }
            });
        }

        void load(int p) {
            RetrofitCreator creator = RetrofitCreator.getInstance();
            creator.requestData(creator.getApi().getAfterSaleList("", listType, p), new ResponseCallback<GetAfterSaleListResult>() {
                @Override
                public void onSuccess(GetAfterSaleListResult result) {
                    // Example: with page 2 loaded, a pull-to-refresh calls load(1). On success
                    // page becomes 1 and the list is cleared before the new items are added, so
                    // the next load-more asks for page 2 again.
                    page = p;
                    // Every response ends both the refresh and the load-more animations, whichever
                    // one started this request, and also dismisses the shared loading dialog.
                    dismissLoadingDialog();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (page == 1) {
                        adapter.clear();
                    }
                    adapter.addItems(result.data.list);
                    adapter.notifyDataSetChanged();
                    // A short page means the end. Example: with pageSize 10 and 7 items returned,
                    // load-more is turned off. A null list also turns it off.
                    if (result.data.list == null || result.data.list.size() < result.data.pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    // On failure page keeps its last value and the list is left untouched.
                    dismissLoadingDialog();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    StyleToastUtil.showToastShort(msg);
                }
            });
        }
    }
}
