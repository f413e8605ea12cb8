/*
 * Shows two grids of status tiles, one for sale orders and one for rentals, each built from a
 * parallel pair of label and icon arrays, plus four buttons that open goods screens. initView
 * fills the lists and adapters when the view is created. Each time the page becomes visible after
 * that, getData fetches the workbench counts and dealData writes them into the tiles by position.
 * Tile positions double as the index extras handed to the order and rental list screens, so the
 * array order is relied on in several places.
 */
package com.dranobex.shop.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.afterSale.ShopAfterSaleListAct;
import com.dranobex.shop.activity.good.GoodManagerAct;
import com.dranobex.shop.activity.order.ShopOrderListAct;
import com.dranobex.shop.activity.rent.ShopRentGoodListAct;
import com.dranobex.shop.activity.shop.IssueGoodActNew;
import com.dranobex.shop.activity.shop.ShopTypeManagerAct;
import com.dranobex.shop.adapter.mine.MineOrderAdapter;
import com.dranobex.shop.bean.order.OrderTypeBean;
import com.dranobex.shop.bean.shop.WorkBenchResult;
import com.dranobex.shop.fragment.BaseFragment;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.utils.MyLog;
import com.example.base.view.StyleToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkBenchFr extends BaseFragment {


    @BindView(R.id.rv_order)
    RecyclerView rv_order;
    @BindView(R.id.rv_rent)
    RecyclerView rv_rent;


    private MineOrderAdapter orderAdapter;
    Unbinder unbinder;
    private Intent intent;
    // 订单
    private List<OrderTypeBean> orderList = new ArrayList<>();
    /**
     * Labels and icons pair by index and must have the same length: initView loops over the label
     * array, so a shorter icon array throws. Six entries in a 4-column grid give two rows, four
     * tiles then two.
     */
    private String[] orderListStr = new String[]{"待付款", "待发货", "待收货", "已签收", "退单", "全部"};
    private Integer[] orderListIcon = new Integer[]{R.mipmap.icon_order_type01, R.mipmap.icon_order_type02,
            R.mipmap.icon_order_type03, R.mipmap.icon_order_type04, R.mipmap.icon_order_type05, R.mipmap.icon_order_type06};


    private MineOrderAdapter rentAdapter;
    // 租用
    private List<OrderTypeBean> rentList = new ArrayList<>();
    /**
     * Five rental tiles, one per count in WorkBenchResult.Rent; dealData fills all five by index.
     */
    private String[] rentListStr = new String[]{"租用中", "归还中", "待结算", "已结算", "已租断"};
    private Integer[] rentListIcon = new Integer[]{R.mipmap.icon_rent_01, R.mipmap.icon_rent_02,
            R.mipmap.icon_rent_03, R.mipmap.icon_rent_04, R.mipmap.icon_rent_05};

    /**
     * Set after initView so setUserVisibleHint does not fetch counts before the adapters exist.
     */
    private boolean hasInit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fr_work_bench, null);
        unbinder = ButterKnife.bind(this, view);
        initView();

        hasInit = true;
        return view;
    }

    private void initView() {
        // The lists are fields that outlive the view, so they are cleared before refilling;
        // otherwise recreating the view would append a second set of tiles.
        orderList.clear();
        for (int i = 0; i < orderListStr.length; i++) {
            orderList.add(new OrderTypeBean(orderListStr[i], orderListIcon[i]));
        }
        orderAdapter = new MineOrderAdapter(orderList);
        rv_order.setAdapter(orderAdapter);
        rv_order.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions 0 to 3 map to index extras 1 to 4; tapping the third tile, position 2,
                // sends index 3. The last tile, position 5, sends index 0, and position 4 opens
                // the after-sale list with no extra.
                if (position <= 3) {// 待付款、待发货、待收货、已签收
                    intent = new Intent(getActivity(), ShopOrderListAct.class);
                    intent.putExtra("index", position + 1);
                    startActivity(intent);
                } else if (position == 4) {// 退单
                    intent = new Intent(getActivity(), ShopAfterSaleListAct.class);
                    startActivity(intent);
                } else if (position == 5) {// 全部
                    intent = new Intent(getActivity(), ShopOrderListAct.class);
                    intent.putExtra("index", 0);
                    startActivity(intent);
                }
            }
        });

        rentList.clear();
        for (int i = 0; i < rentListStr.length; i++) {
            rentList.add(new OrderTypeBean(rentListStr[i], rentListIcon[i]));
        }
        rentAdapter = new MineOrderAdapter(rentList);
        rv_rent.setAdapter(rentAdapter);
        rv_rent.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
        rentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rental tiles pass their position unchanged, so index runs 0 to 4 in rentListStr
                // order.
                intent = new Intent(getActivity(), ShopRentGoodListAct.class);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });


        MyLog.d("数量：" + rentList.size());
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Counts are fetched only here, once the view exists, and again on each later
        // setUserVisibleHint(true); onCreateView itself does not request them.
        if (hasInit) {
            if (isVisibleToUser) {
                MyLog.d("碎片WorkBenchFr加载数据");
                getData();
            }
        }
    }


    @OnClick({R.id.tv_good_type, R.id.tv_issue_good, R.id.tv_link_good_manager, R.id.tv_rent_good_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_good_type:// 类型管理
                intent = new Intent(getActivity(), ShopTypeManagerAct.class);
                startActivity(intent);
                break;
            case R.id.tv_issue_good:// 发布商品
                startActivity(new Intent(getActivity(), IssueGoodActNew.class));
                break;
            case R.id.tv_link_good_manager:// 链接管理
                intent = new Intent(getActivity(), GoodManagerAct.class);
                // GoodManagerAct is shared by two buttons; the goodType extra, 3 here and 1 below,
                // is what tells them apart.
                intent.putExtra("goodType", 3);
                startActivity(intent);
                break;
            case R.id.tv_rent_good_manager:// 商品管理
                intent = new Intent(getActivity(), GoodManagerAct.class);
                intent.putExtra("goodType", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * The loading dialog is dismissed on success and on failure alike; on failure the tiles keep
     * their previous counts and the server message is toasted.
     */
    private void getData() {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        retrofitCreator.requestData(retrofitCreator.getApi().workbench(),
                new ResponseCallback<WorkBenchResult>() {
                    @Override
                    public void onSuccess(WorkBenchResult result) {
                        dismissLoadingDialog();
                        dealData(result.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        StyleToastUtil.showToastShort(msg);
                    }
                });

    }

    /**
     * Writes counts into the existing tile objects by fixed position, matching the label array
     * order, then redraws. Order position 5, the all-orders tile, gets no count. Both lists must
     * already hold their tiles from initView, or the get calls throw.
     */
    private void dealData(WorkBenchResult.Data data) {
        WorkBenchResult.Order order = data.order;
        orderList.get(0).num = order.wait_pay_nums;
        orderList.get(1).num = order.wait_deliver_nums;
        orderList.get(2).num = order.wait_receive_nums;
        orderList.get(3).num = order.signed_nums;
        orderList.get(4).num = order.refund_nums;
        orderAdapter.notifyDataSetChanged();

        MyLog.d("数量：" + rentList.size());
        WorkBenchResult.Rent rent = data.rent;
        rentList.get(0).num = rent.renting_nums;
        rentList.get(1).num = rent.backing_nums;
        rentList.get(2).num = rent.wait_jiesuan_nums;
        rentList.get(3).num = rent.jiesuan_nums;
        rentList.get(4).num = rent.zuduan_nums;

        rentAdapter.notifyDataSetChanged();
        MyLog.d("数量：" + rentList.size());

    }

}
