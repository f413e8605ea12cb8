/*
 * Lets a shop manage its goods through a two-tab list (on shelf, off shelf) with search,
 * pull-to-refresh, paging, delete and status toggling, plus a button that opens the publish
 * screen. goodType from the intent picks rental or sales goods, and together with the tab's type
 * it forms the list URL used by getData. Each action that changes what should be shown resets page
 * to 1 and calls getData: a tab tap, a search, clearing the search box, a delete, a status change
 * or an UpdateEvent. dealData then writes the result into mlist, which the adapter shares. The
 * activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.dranobex.shop.activity.good;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.activity.shop.IssueGoodActNew;
import com.dranobex.shop.adapter.good.GoodsAdapter6;
import com.dranobex.shop.bean.good.GoodManagerListResult;
import com.dranobex.shop.bean.good.IssueGoodBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * 描述： 商品列表
 */
public class GoodManagerAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private GoodsAdapter6 adapter;
    /**
     * Tab titles; initBar maps index 0 to type 2 and index 1 to type 1.
     */
    private String[] mlistTab = {"上架中", "已下架"};
    /**
     * GoodsAdapter6 shares this list by reference, so dealData changes the list and then only has
     * to notify the adapter.
     */
    private List<IssueGoodBean> mlist = new ArrayList<>();

    private Intent intent;
    private int page = 1;
    /**
     * 1 selects rental goods and any other value selects sales goods. initView reads it from the
     * intent with a default of 1.
     */
    public int goodType;
    /**
     * The status segment of the list URL. It starts at 2, which matches tab index 0.
     */
    private int type = 2;

    @Override
    protected int setLayout() {
        return R.layout.act_good_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; without that, EventBus would keep a
        // reference to the destroyed activity and keep delivering events to it.
        EventBus.getDefault().register(this);

        goodType = getIntent().getIntExtra("goodType", 1);
        titleView.setTitle(goodType == 1 ? "租赁商品管理" : "销售商品管理");
        // The search icon swaps the title bar for the search bar; ivLeftReturn in onViewClicked
        // swaps them back.
        titleView.setRightImageBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleView.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
            }
        }, R.mipmap.icon_search_05);

        initBar();
        // goodType must already be read at this point, because the adapter is built with it.
        adapter = new GoodsAdapter6(goodType, mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PaceItemDecoration(this, 8, 8, 26));

        // The row actions forward to submitData for the status toggle and to deleteGood for
        // removal. Both reload page 1 on success.
        adapter.setItemOnClick(new GoodsAdapter6.ItemOnClick() {
            @Override
            public void goodOnline(int id, int status) {
                submitData(id, status);
            }

            @Override
            public void onItemDelete(int id) {
                deleteGood(id);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // onFail in getData rolls this increment back if the page fails to load.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search box reloads page 1 without a filter, because getData sends
                // the current trimmed text as the keyword. Typed text does not trigger a load; it
                // waits for tvSearch.
                if (TextUtils.isEmpty(s.toString())) {
                    page = 1;
                    getData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        getData();
    }

    @OnClick({R.id.ivLeftReturn, R.id.tvSearch, R.id.rtvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeftReturn:
                // Closing search hides the keyboard, restores the title bar, empties the box and
                // reloads the full list from page 1.
                hintKb();
                titleView.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
                edtSearch.setText(null);
                showLoadingDialog();
                page = 1;
                getData();
                break;
            case R.id.tvSearch:
                // An empty keyword is refused here, because an empty box already shows the
                // unfiltered list.
                if (TextUtils.isEmpty(edtSearch.getText().toString()))
                {
                    StyleToastUtil.showToastShort("请输入内容");
                    return;
                }
                showLoadingDialog();
                page = 1;
                getData();
                break;
            case R.id.rtvSubmit:
                intent = new Intent(this, IssueGoodActNew.class);
                // Tells the publish screen whether the new good is a rental, which is the case
                // when goodType is 1.
                intent.putExtra("isRent", goodType == 1 ? true : false);
                startActivity(intent);
                break;
        }
    }

    private void initBar() {
        final FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mlistTab.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SelectBigPagerTitleView commonPagerTitleView = new SelectBigPagerTitleView(context, 14, 14);
                commonPagerTitleView.setText(mlistTab[index]);
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color333333));
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.red6));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the indicator line to the tapped tab by hand, since nothing else
                        // drives this helper.
                        mFragmentContainerHelper.handlePageSelected(index);
                        // Tab 0 lists goods with status 2 and tab 1 lists goods with status 1.
                        // Switching tabs restarts at page 1.
                        if (index == 0)
                            type = 2;
                        else
                            type = 1;
                        showLoadingDialog();
                        page=1;
                        getData();
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 上下架失败（code 3）时的提示dialog
     */
    public void showTip(String msg) {
        final TipDialog myDialog = new TipDialog(GoodManagerAct.this);
        myDialog.setMessage(msg, "取消", "确定");
        myDialog.setOkLisenter(new TipDialog.onOkLisenter() {
            @Override
            public void OK() {
                myDialog.dismiss();
                MyApplication.getApplication().getUserInfoBean();
            }

            @Override
            public void Cancle() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent event) {
        MyLog.d("=========================================");

        // Only events flagged isRefreshData reload the list, and they restart it at page 1.
        if (event.isRefreshData) {
            page = 1;
            getData();
        }
    }

    /**
     * 获取商品列表
     */
    private void getData() {
        // Good type and status are path segments: goodType 1 on the first tab gives
        // "/storeapi/goods/list/1/2".
        String url = "/storeapi/goods/list/" + goodType + "/" + type;
        // The keyword is the trimmed search text, so it is empty while the search box is empty.
        RetrofitCreator.getInstance().requestData(RetrofitCreator.getInstance().getApi().getGoodManagerList(url, page, edtSearch.getText().toString().trim()), new ResponseCallback<GoodManagerListResult>() {
            @Override
            public void onSuccess(GoodManagerListResult result) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                dealData(result);
            }

            @Override
            public void onFail(int code, String msg) {
                // Undoes the load-more increment so the next pull requests the same page again;
                // page 1 stays 1.
                if (page > 1)
                    page--;
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void dealData(GoodManagerListResult result) {
        // A fresh first page clears old rows and re-enables load-more, which
        // finishLoadMoreWithNoMoreData may have switched off for an earlier list.
        if (page == 1) {
            mlist.clear();
            smartRefreshLayout.setNoMoreData(false);
        }

        mlist.addAll(result.data.list);
        adapter.notifyDataSetChanged();

        // Based on the accumulated list, so the empty view appears only when nothing at all is
        // loaded.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        // Fewer items than pageSize marks the last page: pageSize 10 with 4 items stops further
        // load-more.
        if (result.data.list.size() < result.data.pageSize)
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 删除商品
     *
     * @param id
     */
    private void deleteGood(final int id) {
        RetrofitCreator instance = RetrofitCreator.getInstance();
        showLoadingDialog();
        // The good id is a path segment, so id 15 gives "/storeapi/goods/destroy/15".
        String url = "/storeapi/goods/destroy/" + id;
        instance.requestData(instance.getApi().deleteGood(url), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                dismissLoadingDialog();
                // On success the list reloads from page 1, so the removed good disappears and
                // paging starts over.
                page = 1;
                getData();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * 商品上下架
     *
     * @param id
     * @param isOnline
     */
    private void submitData(final int id, int isOnline) {
        // The new status is sent in a request body built from this one-entry map, while the id
        // goes in the URL.
        Map map = new HashMap();
        map.put("status", isOnline);
        RetrofitCreator instance = RetrofitCreator.getInstance();
        showLoadingDialog();
        String url = "/storeapi/goods/status/" + id;
        instance.requestData(instance.getApi().goodOnline(url, instance.getRequestBody(map)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                dismissLoadingDialog();
                // Shows the server's message, then reloads page 1 so the list reflects the new
                // status.
                StyleToastUtil.showToastShort(result.msg);
                page = 1;
                getData();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                // Code 3 opens a two-button TipDialog through showTip; any other failure only
                // shows a toast.
                if (code == 3)
                    showTip(msg);
                else
                    StyleToastUtil.showToastShort(msg);
            }
        });
    }
}
