/*
 * Shows the merchant's videos in a two-column grid with pull-to-refresh and paged loading. The
 * page field drives each request. Refresh, the adapter callback and refresh events reset it to 1,
 * load-more increments it, and a failed request steps it back so the same page is asked for again.
 * A response for page 1 replaces mlist and later pages append to it, with the adapter sharing that
 * list. EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.dranobex.shop.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.shop.ShopVideoListAdpter;
import com.dranobex.shop.bean.shop.VideoBean;
import com.dranobex.shop.bean.shop.VideoListResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.util.PaceItemDecoration5;
import com.example.base.bean.UpdateEvent;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//商家视频列表＞视频列表
public class ShopVideoListAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * This list is shared with the adapter and passed whole to VideoPlayAct, so it holds every
     * loaded page in display order.
     */
    private List<VideoBean> mlist = new ArrayList<>();
    /**
     * One-based number of the page last requested; dealData reads it to choose between replacing
     * and appending.
     */
    private int page = 1;
    private ShopVideoListAdpter adapter;
    private Intent intent;

    @Override
    protected int setLayout() {
        return R.layout.act_shop_video_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; Event is the subscriber method.
        EventBus.getDefault().register(this);
        titleView.setRightTextBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is a plain startActivity, so nothing here reloads on return; reloads come
                // from the EventBus subscriber or the adapter callback.
                intent = new Intent(ShopVideoListAct.this, ShopEditUploadVideoAct.class);
                startActivity(intent);
            }
        }, "发布", R.color.red6);


        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request. If it fails, onFail steps it back,
                // e.g. a failed page 2 returns to 1 so the next load-more asks for 2 again.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes dealData clear the list before adding the response.
                page = 1;
                getData();
            }
        });

        adapter = new ShopVideoListAdpter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new PaceItemDecoration5(ShopVideoListAct.this));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intent = new Intent(ShopVideoListAct.this, VideoPlayAct.class);
                // The player gets the tapped position and the whole loaded list, and the cast
                // needs the list and its VideoBean elements to be serializable at run time.
                intent.putExtra("index", position);
                intent.putExtra("list", (Serializable) mlist);
                startActivity(intent);
            }
        });

        // This adapter callback reloads from page 1, which replaces the whole list.
        adapter.setItemOnclick(new ShopVideoListAdpter.ItemOnclick() {
            @Override
            public void refreshData() {
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        // The loading dialog appears only for the first load, because getData itself never shows
        // it.
        showLoadingDialog();
        getData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //收到刷新视频事件时重新加载第一页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent event) {
        // Delivery on the main thread lets this touch page and the views directly, and events
        // without the flag are ignored.
        if (event.isRefreshVideo) {
            page = 1;
            getData();
        }
    }

    private void getData() {
        RetrofitCreator instance = RetrofitCreator.getInstance();
        // Both callbacks finish refresh and load-more together, because the request does not
        // record which gesture started it.
        instance.requestData(instance.getApi().getVideoList(page), new ResponseCallback<VideoListResult>() {
            @Override
            public void onSuccess(VideoListResult result) {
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
                StyleToastUtil.showToastShort(msg);
                // Undoes the load-more increment, and page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void dealData(VideoListResult result) {
        // Only page 1 clears the list; later pages append, e.g. 20 plus 20 rows after one
        // load-more.
        if (page == 1) {
            mlist.clear();
        }

        mlist.addAll(result.data.list);
        adapter.notifyDataSetChanged();
        // Counts adapter items rather than the response, so an empty later page keeps the empty
        // view hidden when earlier rows exist.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // A short page means no more data: with pageSize 10, a response of 7 rows marks load-more
        // as finished.
        if (result.data.list.size() < result.data.pageSize) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
