/*
 * Loads a shop summary with one shopInfo request and writes it into the home screen. The summary
 * holds the title, balance, withdrawals, six pending-task counters, and order and visitor
 * statistics. Pull-to-refresh and refreshData both start that request, and refreshData also shows
 * a loading dialog. Tapping a pending counter opens an order, rental or after-sale list at a given
 * tab index, and the withdraw button opens the withdraw screen. Either only happens when
 * MainActivity's judgeOpenShop returns true. dealData writes into the three @BindViews lists by
 * position, so reordering their ids changes which value lands in which view.
 */
package com.dranobex.shop.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.MainActivity;
import com.dranobex.shop.activity.afterSale.ShopAfterSaleListAct;
import com.dranobex.shop.activity.order.ShopOrderListAct;
import com.dranobex.shop.activity.rent.ShopRentGoodListAct;
import com.dranobex.shop.activity.user.WithdrawAct;
import com.dranobex.shop.bean.shop.HomeShopInfoResult;
import com.dranobex.shop.bean.user.UserInfoBean;
import com.dranobex.shop.fragment.BaseFragment;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.view.TextView3;
import com.example.base.utils.MyLog;
import com.example.base.view.PriceView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TextView1;
import com.example.base.view.TextView2;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeFr extends BaseFragment {


    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.pvMoney)
    PriceView pvMoney;
    /**
     * The id order matters: dealData fills index 0 with the waiting-receipt count, and so on
     * through index 5 with the refund-after count.
     */
    @BindViews({R.id.tv3_order_waiting_receipt, R.id.tv3_order_waiting_shipment, R.id.tv3_rent_returning, R.id.tv3_rent_waiting_settlement, R.id.tv3_refund_wait_after, R.id.tv3_refund_after})
    List<TextView3> wait_order;//待处理
    /**
     * In dealData, indices 0 to 4 take order figures and indices 5 to 7 take visitor figures.
     */
    @BindViews({R.id.tv3_today_order_number, R.id.tv3_today_returned_number, R.id.tv3_order_total, R.id.tv3_yesterday_order_number,//今日订单，今日待返还，总订单。昨日订单，昨日应返数，今日访客，昨日访客，店铺关注
            R.id.tv3_yesterday_return_number, R.id.tv_today_visitors_number, R.id.tv_yesterday_visitors_number, R.id.tv_store_attention_number})
    List<TextView1> order_statistics;
    /**
     * dealData fills indices 0 to 3 with the today amount, yesterday amount, order amount and
     * amount total, in that order.
     */
    @BindViews({R.id.tv3_today_order_amount, R.id.tv3_yesterday_order_amount, R.id.tv3_order_amount, R.id.tv3_order_amount_total})
    List<TextView2> order_statistics_amount;
    @BindView(R.id.tv_total_order)
    TextView tv_total_order;//总订单
    @BindView(R.id.pv_order_amount)
    PriceView pv_order_amount;//总金额
    @BindView(R.id.pv_order_total_amount)
    PriceView pv_order_total_amount;//待入账金额
    @BindView(R.id.pvWithdraw)
    PriceView pvWithdraw;//总提现
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;

    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fr_home, null);
        unbinder = ButterKnife.bind(this, view);
        MyLog.d("碎片HomeFr onCreateView");
        initView();
        return view;
    }

    private void initView() {
        // Only pull-down refresh is used, because the summary comes from one request with no
        // pages.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Unlike refreshData, this path does not show the loading dialog.
                getNetData();
            }
        });



    }

    @OnClick({R.id.tv3_order_waiting_receipt, R.id.tv3_order_waiting_shipment, R.id.tv3_rent_returning, R.id.tv3_rent_waiting_settlement, R.id.tv3_refund_wait_after, R.id.tv3_refund_after, R.id.rtv_withdraw})
    public void onViewClicked(View view) {
        // The host is cast to MainActivity, so this fragment only works inside it. When the check
        // returns false, nothing opens.
        if (!((MainActivity) getActivity()).judgeOpenShop())//判断是否开通店铺
            return;
        //待处理中的数字，点击打开不同列表中
        switch (view.getId()) {
            // The "index" extra picks the tab of the target list. For orders, 3 is waiting receipt
            // and 2 is waiting shipment, as the case comments show.
            case R.id.tv3_order_waiting_receipt://待收货
                intent = new Intent(getActivity(), ShopOrderListAct.class);
                intent.putExtra("index", 3);
                startActivity(intent);
                break;
            case R.id.tv3_order_waiting_shipment://待发货
                intent = new Intent(getActivity(), ShopOrderListAct.class);
                intent.putExtra("index", 2);
                startActivity(intent);
                break;

            // In the rental list, index 1 is returning and index 2 is awaiting settlement.
            case R.id.tv3_rent_returning://待归还中
                intent = new Intent(getActivity(), ShopRentGoodListAct.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.tv3_rent_waiting_settlement://待结算中
                intent = new Intent(getActivity(), ShopRentGoodListAct.class);
                intent.putExtra("index", 2);
                startActivity(intent);
                break;

            // In the after-sale list, index 2 is pending returns and index 1 is in progress, the
            // reverse of the order of the views.
            case R.id.tv3_refund_wait_after://退货待处理
                intent = new Intent(getActivity(), ShopAfterSaleListAct.class);
                intent.putExtra("index", 2);
                startActivity(intent);
                break;
            case R.id.tv3_refund_after://退换货售后中
                intent = new Intent(getActivity(), ShopAfterSaleListAct.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                break;

            // The withdraw screen opens with no extras.
            case R.id.rtv_withdraw:
                startActivity(new Intent(getActivity(), WithdrawAct.class));
                break;

        }
    }

    /**
     * Callers outside the fragment use this; it adds the loading dialog that pull refresh does not
     * show.
     */
    public void refreshData() {
        showLoadingDialog();
        getNetData();
    }

    private void getNetData() {
        RetrofitCreator mInstance = RetrofitCreator.getInstance();
        mInstance.requestData(mInstance.getApi().shopInfo(), new ResponseCallback<HomeShopInfoResult>() {
            @Override
            public void onSuccess(HomeShopInfoResult data) {
                // Both outcomes stop the refresh header and dismiss the dialog, whichever one
                // started the request.
                smartRefreshLayout.finishRefresh();
                dismissLoadingDialog();
                // Only the inner data object is passed on.
                dealData(data.data);
            }

            @Override
            public void onFail(int code, String msg) {
                smartRefreshLayout.finishRefresh();
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void dealData(HomeShopInfoResult.Data data) {
        //同步内存中用户信息的店铺名和logo
        UserInfoBean userInfoBean = MyApplication.getApplication().getUserInfoBean();
        // When a user object is cached, its shop name and logo are updated in memory so other
        // readers see the new values. With no cached user, this step is skipped.
        if (userInfoBean != null) {
            userInfoBean.shop_name = data.shop_name;
            userInfoBean.logo = data.logo;
        }

        //顶部信息
        titleView.setTitle(data.shop_name);

        pvMoney.setPrice(data.money);
        pvWithdraw.setPrice(data.withdraw);//提现

        //待处理
        HomeShopInfoResult.WaitOrder order = data.wait_order;
        // Each pending counter gets its number in the same order as the @BindViews ids.
        wait_order.get(0).setTop(order.order_waiting_receipt);
        wait_order.get(1).setTop(order.order_waiting_shipment);
        wait_order.get(2).setTop(order.rent_returning);
        wait_order.get(3).setTop(order.rent_waiting_settlement);
        wait_order.get(4).setTop(order.refund_wait_after);
        wait_order.get(5).setTop(order.refund_after);


        //订单统计
        HomeShopInfoResult.OrderStatistics order_statistics1 = data.order_statistics;
        order_statistics.get(0).setTopText(order_statistics1.today_order_number);
        order_statistics.get(1).setTopText(order_statistics1.today_returned_number);
        // order_total is turned into text by string concatenation, while the other fields here are
        // passed as they are.
        order_statistics.get(2).setTopText(order_statistics1.order_total + "");
        order_statistics.get(3).setTopText(order_statistics1.yesterday_order_number);
        order_statistics.get(4).setTopText(order_statistics1.yesterday_return_number);
        order_statistics_amount.get(0).setTop(order_statistics1.today_order_amount);
        order_statistics_amount.get(1).setTop(order_statistics1.yesterday_order_amount);
        order_statistics_amount.get(2).setTop(order_statistics1.order_amount);
        order_statistics_amount.get(3).setTop(order_statistics1.order_amount_total);

        //访客统计
        HomeShopInfoResult.VisitorStatistics visitor_statistics = data.visitor_statistics;
        // The visitor figures fill indices 5 to 7 of the same list as the order counts.
        order_statistics.get(5).setTopText(visitor_statistics.today_visitors_number);
        order_statistics.get(6).setTopText(visitor_statistics.yesterday_visitors_number);
        order_statistics.get(7).setTopText(visitor_statistics.store_attention_number);

        //订单金额统计，补充上面的
        tv_total_order.setText(order_statistics1.order_total + "");
        pv_order_amount.setPrice(order_statistics1.order_amount);
        pv_order_total_amount.setPrice(order_statistics1.order_amount_total);



    }


}
