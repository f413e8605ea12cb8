/*
 * Shows a two-column grid of goods in one category, where the user can narrow to a subcategory and
 * sort by recommendation, sales or price. initData reads the category id and name from the intent.
 * getGoodTypes then loads the subcategories, puts a "全部" tab first, builds the tab bar and starts
 * the first goods load. Every filter change (tab click, dialog confirm, sort tab, pull-to-refresh)
 * sets page to 1 and calls getNetData, which picks one of three request methods from position;
 * load-more raises page instead. All three requests pass results to dealData, and their failure
 * paths undo the page increment.
 */
package com.dranobex.shop.activity.good;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.good.Good3Adapter;
import com.dranobex.shop.bean.good.GoodBean;
import com.dranobex.shop.bean.good.GoodListResult1;
import com.dranobex.shop.bean.good.TypeBean1;
import com.dranobex.shop.bean.good.TypeResult;
import com.dranobex.shop.popupWindow.TopTypeDialog;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.util.StaggeredGridPaceItemDecoration1;
import com.dranobex.shop.view.CenteredImageSpan;
import com.example.base.utils.MyLog;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.EmptyView;
import com.example.base.view.SelectBigPagerTitleView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import retrofit2.Call;

public class GoodTypeFiltrateAct extends BaseAct {


    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.ivUpDown)
    ImageView ivUpDown;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rvShop)
    RecyclerView rvShop;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Subcategory tabs. Index 0 is the "全部" entry added in getGoodTypes, so tabIndex indexes this
     * list and the tab bar alike.
     */
    private List<TypeBean1> mlist = new ArrayList<>();
    //类别选择弹框
    TopTypeDialog dialog;
    /**
     * Starts at 0, the "全部" entry, and is changed only by a tab click or a dialog confirm.
     */
    private int tabIndex;//选中的类别位置
    private FragmentContainerHelper mFragmentContainerHelper;
    //价格升序
    private boolean priceIsUp = false;
    /**
     * Pages are 1-based. Any new filter resets this to 1, load-more adds one, and a failed request
     * for a page above 1 takes one back off.
     */
    private int page = 1;
    /**
     * A value outside 1–3 would make getNetData send no request.
     */
    private int position = 1;//1：推荐  2：销量  3：价格
    private Good3Adapter adapterGood;
    /**
     * Passed to Good3Adapter in initView; dealData changes it in place and then notifies that
     * adapter.
     */
    private List<GoodBean> mlistGood = new ArrayList<>();
    private Intent intent;
    public String word;//类别名称
    /**
     * Taken from the "cid" extra, 0 if absent. It is sent to fetch the subcategories and also
     * becomes the id of the "全部" tab.
     */
    private int cid;//当前类别id

    @Override
    protected int setLayout() {
        return R.layout.act_good_type_filtrate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapterGood = new Good3Adapter(mlistGood);
        rvShop.setAdapter(adapterGood);
        // Two vertical staggered columns; the decoration below spaces items by 8dp converted to
        // pixels.
        rvShop.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvShop.addItemDecoration(new StaggeredGridPaceItemDecoration1(ScreenUtils.dip2px(this, 8)));
        // Both gestures reuse the current tab, sort and price direction; only the page differs.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // If this page's request fails, its onFail lowers page again, so the next
                // load-more retries the same page.
                page++;
                getNetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getNetData();
            }
        });


    }

    @Override
    protected void initData() {
        cid = getIntent().getIntExtra("cid", 0);
        MyLog.d("收到cid：" + cid);
        word = getIntent().getStringExtra("typeName");
        titleView.setTitle(word);
        // Matches the initial position of 1, so the recommended tab shows as selected before any
        // tap.
        tv1.setSelected(true);
        //价格：图标
        SpannableString span2 = new SpannableString("价格 0");
        CenteredImageSpan span1 = new CenteredImageSpan(this, R.mipmap.icon_price_deauld);
        span2.setSpan(span1, 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv3.setText(span2);

        // Goods are not requested here. getGoodTypes calls getNetData only after mlist is filled,
        // so that tabIndex 0 resolves to a cid.
        getGoodTypes();
    }

    /**
     * Called only when the server returned at least one subcategory. It builds one
     * SelectBigPagerTitleView per mlist entry, with no indicator line, because getIndicator
     * returns null. The helper has no ViewPager and moves the highlighted title only when
     * handlePageSelected is called.
     */
    private void initBar() {
        mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setSkimOver(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mlist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SelectBigPagerTitleView simplePagerTitleView = new SelectBigPagerTitleView(context);
                simplePagerTitleView.setText(mlist.get(index).cname);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color333333));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.red6));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the tab, highlights it, and reloads from page 1 with the current
                        // sort.
                        tabIndex = index;
                        mFragmentContainerHelper.handlePageSelected(index);
                        page = 1;
                        getNetData();

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magicIndicator.setNavigator(mCommonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }


    @OnClick({R.id.ivUpDown, R.id.tv1, R.id.tv2, R.id.tv3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivUpDown:
                // Flags only the current tab so the dialog shows it as chosen. The size check
                // covers a tap made before the subcategories have arrived.
                for (TypeBean1 bean : mlist) {
                    bean.isSelect = false;
                }
                if (mlist.size() > 0) {
                    mlist.get(tabIndex).isSelect = true;
                }
                // The dialog is built once and reused. setMlist runs on every open so the dialog
                // gets the selection flags just set.
                if (dialog == null) {
                    dialog = new TopTypeDialog(this);
                    dialog.setOnConfirmListener(new TopTypeDialog.OnConfirmListener() {
                        @Override
                        public void onOKListener(int pos) {
                            // Keeps the tab bar in step with the dialog's choice, then reloads
                            // from page 1.
                            tabIndex = pos;
                            mFragmentContainerHelper.handlePageSelected(tabIndex);
                            dialog.dismiss();
                            page = 1;
                            getNetData();
                        }

                        @Override
                        public void onBackListener() {
                            // The dialog's back action closes the whole activity, not just the
                            // dialog.
                            finish();
                        }

                        @Override
                        public void onGoodCartListener() {


                        }
                    });
                }
                dialog.setMlist(mlist);
                // Opening it is anchored under titleView; the isShowing check stops a second show
                // while it is already open.
                if (!dialog.isShowing()) {
                    dialog.show(titleView);
                }
                break;
            case R.id.tv1:
                position = 1;//1推荐  2销量  3：价格
                // Clears all three selected states first, so exactly one sort tab is highlighted
                // afterwards.
                setLayoutText();
                tv1.setSelected(true);
                page = 1;
                getNetData();
                break;
            case R.id.tv2:
                position = 2;
                setLayoutText();
                tv2.setSelected(true);
                page = 1;
                getNetData();
                break;
            case R.id.tv3:
                position = 3;
                setLayoutText();
                tv3.setSelected(true);
                // Flips on every tap, including when coming back from another sort. From the
                // start, tapping price sends asc. Then tapping sales and price again sends desc,
                // because priceIsUp went false→true→false.
                priceIsUp = !priceIsUp;
                setPriceIcon();
                page = 1;
                getNetData();
                break;
        }
    }

    /**
     * Whichever of the three requests runs, it is sent with the cid of the selected tab (the
     * activity's own cid for 全部) and the current page.
     */
    public void getNetData() {
        // Stays 0 while mlist is empty, that is, before getGoodTypes succeeds.
        int id = 0;
        if (mlist.size() > 0) {
            id = mlist.get(tabIndex).cid;
        }
        if (position == 1) {
            getRecommendSearchGood(id);
        } else if (position == 2) {
            getGoodListBySales2(id);
        } else if (position == 3) {
            getGoodListByPrice2(id);
        }

    }

    private void setLayoutText() {
        tv1.setSelected(false);
        tv2.setSelected(false);
        tv3.setSelected(false);
    }

    private void setPriceIcon() {
        SpannableString span2 = new SpannableString("价格 0");
        // Uses the up icon for ascending and the down icon for descending, at the same span
        // position as initData.
        CenteredImageSpan span1 = new CenteredImageSpan(this, priceIsUp ? R.mipmap.icon_price_up : R.mipmap.icon_price_down);
        span2.setSpan(span1, 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv3.setText(span2);
    }


    ///////////////////////////////////////////////////////////////////////////
    // 网络
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 获取子类，
     */
    private void getGoodTypes() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        // On success the loading dialog is hidden, the tabs are built, and the dialog is shown
        // again for the goods request that follows.
        showLoadingDialog();
        Call<TypeResult> call = creator.getApi().getGoodTypes(cid);
        creator.requestData(call, new ResponseCallback<TypeResult>() {
            @Override
            public void onSuccess(TypeResult data) {
                dismissLoadingDialog();
                // Gives the "全部" tab the parent cid, so choosing it queries the whole category.
                TypeBean1 bean1 = new TypeBean1(cid, "全部");
                mlist.add(bean1);
                if (data.data != null) {
                    mlist.addAll(data.data);
                }
                // With no subcategories, the tab bar and dropdown button are hidden and initBar
                // never runs. Only "全部" exists, and nothing can change tabIndex from 0, since both
                // callers of handlePageSelected sit behind those hidden views.
                if (data.data == null || data.data.size() == 0) {
                    magicIndicator.setVisibility(View.GONE);
                    ivUpDown.setVisibility(View.GONE);
                } else {
                    initBar();
                }
                page = 1;
                showLoadingDialog();
                getNetData();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void getRecommendSearchGood(int id) {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // Only the category id and page vary between calls; the remaining arguments are constants.
        Call<GoodListResult1> call = creator.getApi().getRecommendSearchGood(id, "", "", "", page, 0, 1);
        creator.requestData(call, new ResponseCallback<GoodListResult1>() {
            @Override
            public void onSuccess(GoodListResult1 data) {
                // Both are finished because the callback does not know whether a refresh, a
                // load-more or neither started this request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                dealData(data);
            }

            @Override
            public void onFail(int code, String msg) {
                // Undoes the load-more increment so the same page can be retried; page 1 is never
                // lowered.
                if (page > 1) page--;
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * 销量
     */
    private void getGoodListBySales2(int id) {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // Same callbacks as the recommended request; only the endpoint differs.
        Call<GoodListResult1> call = creator.getApi().getGoodListBySales2(id, page, 1);
        creator.requestData(call, new ResponseCallback<GoodListResult1>() {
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

    private void getGoodListByPrice2(int id) {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // Sends "asc" when priceIsUp is true and "desc" otherwise.
        Call<GoodListResult1> call = creator.getApi().getGoodListByPrice2(id, page, priceIsUp ? "asc" : "desc", 1);
        creator.requestData(call, new ResponseCallback<GoodListResult1>() {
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
        // Page 1 replaces the grid's contents and later pages append to it.
        if (page == 1) {
            mlistGood.clear();
        }
        mlistGood.addAll(data.data.list);
        adapterGood.notifyDataSetChanged();
        // The empty view appears only when the combined list has no items, not merely when this
        // page is empty.
        emptyView.setVisibility(adapterGood.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // A short page ends paging. With pageSize 10, a first page of 10 items keeps load-more on;
        // a second page of 4 items (4 < 10) switches the footer to no-more-data.
        if (data.data.list.size() < data.data.pageSize) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


}
