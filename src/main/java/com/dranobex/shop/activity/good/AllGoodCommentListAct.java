/*
 * Shows the paged comment list for one shop, filtered by comment tag. initData reads shop_id from
 * the intent, then starts the tag request (getData1) and the first comment page request (getData)
 * together. Tapping a tag, pulling to refresh and loading more all go through getData, using the
 * shared page and tag_ids fields. dealData then either replaces or appends the adapter's items,
 * depending on whether page is 1.
 */
package com.dranobex.shop.activity.good;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.good.AllCommentAdapter;
import com.dranobex.shop.adapter.good.GoodCommentTagAdapter;
import com.dranobex.shop.bean.good.GetCommentTagsResult;
import com.dranobex.shop.bean.good.GetGoodsCommentListResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.utils.PaceItemDecoration;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.example.base.view.flowlayout.FlowLayout;
import com.example.base.view.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 所有的评论列表
 */
public class AllGoodCommentListAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private AllCommentAdapter adapter;

    private int shop_id;

    /**
     * The page number starts at 1 and is sent with each request. A fresh list resets it to 1, and
     * load-more advances it.
     */
    private int page = 1;

    /**
     * The tag adapter holds this list by reference, so getData1 filling it and calling
     * notifyDataChanged is what makes the tags appear.
     */
    private List<GetCommentTagsResult.CommentTagBean> mlistTag = new ArrayList<>();
    private GoodCommentTagAdapter tagAdapter;
    /**
     * The tag filter sent with every comment request; it stays null until the user taps a tag.
     */
    private String tag_ids;

    @Override
    protected int setLayout() {
        return R.layout.act_all_good_comment_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tagAdapter = new GoodCommentTagAdapter();
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setEnableCancelSelected(false);
        tagAdapter.setItems(mlistTag);

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent, boolean selected) {
                // Switching tags restarts at page 1, so dealData clears the previous tag's
                // comments before adding the new ones.
                tag_ids = mlistTag.get(position).ids;
                page=1;
                showLoadingDialog();
                getData();
                return true;
            }
        });

        adapter = new AllCommentAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PaceItemDecoration(this, 6, 6, 12));

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; onFail in getData rolls it back if the
                // page fails to load.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });

    }


    @Override
    protected void initData() {
        // Defaults to 0 when the caller passed no shop_id.
        shop_id = getIntent().getIntExtra("shop_id", 0);
        getData1();
        showLoadingDialog();
        getData();
    }

    private void getData1() {
        RetrofitCreator.getInstance().requestData(RetrofitCreator.getInstance().getApi().getShopCommentTags(shop_id), new ResponseCallback<GetCommentTagsResult>() {
            @Override
            public void onSuccess(GetCommentTagsResult result) {
                mlistTag.addAll(result.data);

                // Highlights the first tag as the initial choice once the tags have arrived.
                tagAdapter.setSelectedList(new int[]{0});
                tagAdapter.notifyDataChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void getData() {
        RetrofitCreator.getInstance().requestData(RetrofitCreator.getInstance().getApi().getAllGoodsCommentList(page, shop_id, tag_ids), new ResponseCallback<GetGoodsCommentListResult>() {
            @Override
            public void onSuccess(GetGoodsCommentListResult result) {
                // Stops whichever of refresh or load-more started this request, since the same
                // callback serves both.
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
                // Undoes the page++ from onLoadMore, so the next load-more asks for the same page
                // again. For example, a failed page 3 leaves page at 2, while page 1 is never
                // lowered.
                if (page > 1)
                    page--;
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void dealData(GetGoodsCommentListResult result) {
        // Page 1 means a fresh list (first load, refresh or a new tag), so old rows are dropped;
        // later pages append.
        if (page == 1)
            adapter.clear();

        adapter.addItems(result.data.list);
        adapter.notifyDataSetChanged();

        // Checks the adapter's total rather than this response, so the empty view shows only when
        // no comments are loaded at all.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        // A short page ends paging: with pageSize 10 and 7 items returned, load-more is switched
        // to the no-more-data state.
        if (result.data.list.size() < result.data.pageSize)
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

}
