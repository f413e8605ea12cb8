/*
 * Shows a paged, pull-to-refresh list of videos from getVideoLinkGoodList and lets the user pick
 * or unpick one for a product. The entry whose id equals the "good_id" extra is marked as
 * selected. page is shared by refresh, load-more and the request: refresh resets it to 1,
 * load-more increments it, and a failed load-more rolls it back. Tapping an entry finishes with
 * result code 100 and returns its title, its id and the new selection state.
 */
package com.dranobex.shop.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.shop.VideoLinkGoodAdapter;
import com.dranobex.shop.bean.shop.VideoLinkGoodListResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.utils.PaceItemDecoration;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频关联商品
 */

public class VideoLinkGoodAct extends BaseAct {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private VideoLinkGoodAdapter adapter;
    private List<VideoLinkGoodListResult.VideoGoodBean> mlist = new ArrayList<>();
    private int page = 1;
    private int good_id;

    @Override
    protected int setLayout() {
        return R.layout.act_video_link_good;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new VideoLinkGoodAdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PaceItemDecoration(this, 8, 8, 16));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped entry's current state without changing the bean. Tapping the
                // already-selected video returns isSelect false and id 0, which means unlink.
                boolean isSelect = !mlist.get(position).isSelect;
                Intent intent = new Intent();
                intent.putExtra("title", mlist.get(position).title);
                intent.putExtra("id", isSelect ? mlist.get(position).id : 0);

                intent.putExtra("isSelect", isSelect);
                setResult(100, intent);
                finish();
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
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
        // Falls back to 0 when the "good_id" extra is absent.
        good_id = getIntent().getIntExtra("good_id", 0);//商品id
        showLoadingDialog();
        getData();
    }


    private void getData() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        creator.requestData(creator.getApi().getVideoLinkGoodList(page), new ResponseCallback<VideoLinkGoodListResult>() {
            @Override
            public void onSuccess(VideoLinkGoodListResult result) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                dealData(result);
            }

            @Override
            public void onFail(int code, String msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
                // Undoes load-more's increment, so the next load-more asks for the same page
                // again. For example, a failed page 3 sets page back to 2, and the next load-more
                // requests 3 again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void dealData(VideoLinkGoodListResult result) {
        // Page 1 replaces the list and later pages append to it. This is why refresh resets page
        // before calling getData.
        if (page == 1) {
            mlist.clear();
        }
        for (VideoLinkGoodListResult.VideoGoodBean bean : result.data.list) {
            if (bean.id == good_id) {
                bean.isSelect = true;
            }
            mlist.add(bean);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // A short page ends paging. If pageSize is 10 and 7 items arrive, load-more is disabled
        // with no more data.
        if (result.data.list.size() < result.data.pageSize) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
