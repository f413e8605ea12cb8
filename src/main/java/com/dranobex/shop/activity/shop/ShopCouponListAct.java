/*
 * Shows the shop's discount coupons as a paged list with pull-to-refresh and load-more. Every load
 * goes through getData, which requests the current page and hands a successful response to
 * dealData. The initial load, pull-to-refresh and an UpdateEvent with isRefreshData set all reset
 * page to 1, while load-more raises it. The activity registers with EventBus in initView and
 * unregisters in onDestroy, and the title's right button opens EditCouponAct with type false.
 */
package com.dranobex.shop.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.activity.rent.EditCouponAct;
import com.dranobex.shop.adapter.shop.ShopCouponListAdapter;
import com.dranobex.shop.bean.shop.CouponBean;
import com.dranobex.shop.bean.shop.DiscountResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.PaceItemDecoration;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺优惠列表页
 */
public class ShopCouponListAct extends BaseAct {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    private Intent intent;

    /**
     * Backing list the adapter was built from; dealData edits it in place and then notifies the
     * adapter.
     */
    private List<CouponBean> mlst=new ArrayList<>();
    /**
     * One-based number of the page last requested.
     */
    private int  page=1;
    private ShopCouponListAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.act_shop_coupon_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        titleView.setRightTextBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent=new Intent(ShopCouponListAct.this,EditCouponAct.class);
                intent.putExtra("type",false);
                startActivity(intent);
            }
        },"新增",R.color.red6);


        adapter=new ShopCouponListAdapter(mlst);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PaceItemDecoration(this,0,8,0));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request and is rolled back in onFail if it fails, so
                // the next load-more asks for that page again.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                getData();

            }
        });
    }

    @Override
    protected void initData() {
        // The blocking dialog is shown only for the first load; refresh and load-more use the
        // layout's own indicators, and both callbacks dismiss it.
        showLoadingDialog();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     *收到刷新事件后,重新加载第一页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent event) {
        // Events without isRefreshData are ignored; ThreadMode.MAIN delivers them on the UI
        // thread, so the reload can touch views.
        if (event.isRefreshData){
            page=1;
            getData();


        }
    }

    /**
     * 获取商铺优惠列表
     */
    private void getData() {
        RetrofitCreator.getInstance().requestData(RetrofitCreator.getInstance().getApi().getDiscountList(page), new ResponseCallback<DiscountResult>() {
            @Override
            public void onSuccess(DiscountResult data) {
                // Both indicators are stopped, whichever of them started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                dealData(data);

            }
            @Override
            public void onFail(int code, String msg) {
                if (page>1){
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }


    /**
     *对列表数据处理
     */
    private void dealData(DiscountResult data) {
        // Page 1 replaces the list and later pages append. The empty view is judged after the
        // merge, so it shows only when the list is empty after a page-1 reload.
        if (page==1){
           mlst.clear();
        }
        mlst.addAll(data.data.list);

        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.getItemCount()==0?View.VISIBLE:View.GONE);

        // A short page ends paging: with pageSize 10, a reply of 7 items disables further
        // load-more, while a full page of 10 leaves it enabled.
        if (data.data.list.size()<data.data.pageSize){
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


}
