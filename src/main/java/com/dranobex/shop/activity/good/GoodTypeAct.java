/*
 * Shows a two-pane category browser: a left menu of top-level categories, and on the right a
 * banner plus a three-column grid of that category's children. initData requests the category
 * tree, and dealData stores it and picks the starting menu, optionally preselected by the "cid"
 * extra. changeMenu then redraws both panes for that index. Menu taps, pull-down and pull-up all
 * route through changeMenu, which moves the selection to the tapped, previous or next menu.
 * Tapping a grid item or the banner opens GoodTypeFiltrateAct with a category id and name.
 */
package com.dranobex.shop.activity.good;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.good.Good4Adapter;
import com.dranobex.shop.adapter.good.TypeMenuAdapter;
import com.dranobex.shop.bean.good.GoodTypeBean;
import com.dranobex.shop.bean.good.GoodTypeResult;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.util.PaceItemDecoration3;
import com.example.base.utils.MyLog;
import com.example.base.utils.PaceItemDecoration;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类页面
 */
public class GoodTypeAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private TypeMenuAdapter menuAdapter;
    /**
     * menuList and topList are parallel lists. topList holds one TopBean per menu entry at the
     * same index, filled in dealData, and changeMenu reads both lists by the same position.
     */
    private List<GoodTypeResult.Data> menuList = new ArrayList<>();
    private List<GoodTypeResult.TopBean> topList = new ArrayList<>();

    private Good4Adapter adapter;
    private List<GoodTypeBean> mlist = new ArrayList<>();
    /**
     * Category id from the launching intent, used to preselect a menu; 0 means no preselection.
     */
    private int menu_cid = 0;
    /**
     * Index of the selected menu. The refresh listener moves it back or forward by one.
     */
    private int menu_position = 0;
    private Intent intent;
    /**
     * Category of the banner currently shown, set in changeMenu and sent when the banner is
     * tapped.
     */
    private int cid = 0;
    private String cname;

    @Override
    protected int setLayout() {
        return R.layout.act_good_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        menuAdapter = new TypeMenuAdapter(menuList);
        rvMenu.setAdapter(menuAdapter);
        rvMenu.addItemDecoration(new PaceItemDecoration(this, 0, 0, 1));
        rvMenu.setLayoutManager(new LinearLayoutManager(this));
        //左边的菜单点击
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                menu_position = position;
                changeMenu(menu_position);
            }
        });

        //下边的adapter
        adapter = new Good4Adapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new PaceItemDecoration3(this));

        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intent = new Intent(GoodTypeAct.this, GoodTypeFiltrateAct.class);
                // Opens the filter screen for the tapped child category, passing its cid and
                // cname.
                intent.putExtra("cid", mlist.get(position).cid);
                intent.putExtra("typeName", mlist.get(position).cname);
                startActivity(intent);
            }
        });

        //右侧下拉刷新，上拉加载
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Waits 600 ms on a Handler bound to the main looper, then selects the next menu.
                // changeMenu also ends the load-more indicator.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menu_position = menu_position + 1;
                        changeMenu(menu_position);
                    }
                }, 600);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Selects the previous menu after the same delay.
                        menu_position = menu_position -1;
                        changeMenu(menu_position);
                    }
                }, 600);
            }
        });
    }

    @Override
    protected void initData() {
        menu_cid = getIntent().getIntExtra("cid", 0);
        MyLog.d("cid:" + cid);
        getData();

    }


    @OnClick({R.id.ivTop})
    public void onViewClicked(View view) {
        hintKb();
        switch (view.getId()) {
            case R.id.ivTop:
                //点击顶部banner图，进入对应分类
                intent = new Intent(this, GoodTypeFiltrateAct.class);
                // cid and cname here come from the last non-empty banner set by changeMenu.
                intent.putExtra("cid", cid);
                intent.putExtra("typeName", cname);
                startActivity(intent);
                break;
        }
    }

    //右侧下拉刷新、上拉加载、左侧menu点击调用该方法
    private void changeMenu(int position) {
        MyLog.d("当前menu位置：" + position);

        //上下拉刷新停止
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        //左侧menu
        for (GoodTypeResult.Data data : menuList) {
            data.isSelect = false;
        }
        menuList.get(position).isSelect = true;
        menuAdapter.notifyDataSetChanged();

        //顶部图片
        if (TextUtils.isEmpty(topList.get(position).banner)) {
            ivTop.setVisibility(View.GONE);
        } else {
            ivTop.setVisibility(View.VISIBLE);
            cid = topList.get(position).cid;
            cname = topList.get(position).cname;
            Glide.with(this)
                    .load(HttpConstant.BASE_IMG_URL + "/" + topList.get(position).banner)
                    .dontAnimate().placeholder(R.mipmap.icon_good_default)
                    .error(R.mipmap.icon_good_default)
                    .into(ivTop);
        }

        //下边的商品adapter
        mlist.clear();
        // mlist is the instance the grid adapter holds, so it is cleared and refilled in place
        // before the notify.
        mlist.addAll(menuList.get(position).children);
        adapter.notifyDataSetChanged();

        //回到顶部
        scrollView.scrollTo(0, 0);
        //上下刷新是否可用
        smartRefreshLayout.setEnableRefresh(menu_position == 0 ? false : true);
        smartRefreshLayout.setEnableLoadMore(menu_position == menuList.size() - 1 ? false : true);
    }


    private void getData() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // The result arrives through the callback, and the loading dialog is dismissed on both the
        // success and failure paths.
        creator.requestData(creator.getApi().getGoodTypes(), new ResponseCallback<GoodTypeResult>() {
            @Override
            public void onSuccess(GoodTypeResult result) {
                dismissLoadingDialog();
                dealData(result.data);
            }

            @Override
            public void onFail(int fault, String message) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(message);
            }
        });

    }

    private void dealData(List<GoodTypeResult.Data> data) {
        // A null or empty response leaves the menus as they were, and changeMenu is not called.
        if (data == null || data.size() == 0) {
            return;
        }
        menuList.clear();
        menuList.addAll(data);
        //是否带默认菜单
        if (menu_cid != 0) {
            for (int i = 0; i < menuList.size(); i++) {
                GoodTypeResult.Data data1 = menuList.get(i);
                if (data1.cid == menu_cid) {
                    data1.isSelect = true;
                    menu_position = i;
                    break;
                }
            }
        } else {
            menu_position = 0;
        }

        //顶部图
        for (GoodTypeResult.Data data1 : menuList) {
            // An empty TopBean stands in for a missing top, so topList indexes always line up with
            // menuList.
            topList.add(data1.top == null ? new GoodTypeResult.TopBean() : data1.top);
        }

        changeMenu(menu_position);
        MyLog.d("menu大小： " + menuList.size());
    }
}
