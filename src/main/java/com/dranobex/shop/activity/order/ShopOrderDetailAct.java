/*
 * Shows one order fetched by id and offers the follow-up actions the server enables. initData
 * reads the id and calls getData, whose reply goes through dealData into the header views, two
 * RecyclerView lists and the bottom action bar; every later reload takes the same path.
 * onViewClicked branches on the tapped view's id to open an edit screen or the price dialog. A
 * successful price change posts an UpdateEvent that this screen itself receives, which reloads the
 * order. The EventBus registration made in initView is dropped in onDestroy.
 */
package com.dranobex.shop.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.good.ShopOrderDetailTextListAdapter;
import com.dranobex.shop.adapter.order.GoodAdapter12;
import com.dranobex.shop.bean.order.ButtonBean;
import com.dranobex.shop.bean.order.DetailBottomList;
import com.dranobex.shop.bean.order.DetailTextListBean;
import com.dranobex.shop.bean.order.GetShopRentGoodListDetailResult;
import com.dranobex.shop.bean.order.GoodBean;
import com.dranobex.shop.bean.user.AddressBean;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 订单详情 (extra "order_id"): receiver, goods, detail rows and the actions the server's ButtonBean
 * flags allow (edit receiver/return address, freight, rent, deposit, view contract, confirm receipt).
 */
public class ShopOrderDetailAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.tvStatusStr)
    TextView tvStatusStr;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.rvGood)
    RecyclerView rvGood;
    @BindView(R.id.rvDetailList)
    RecyclerView rvDetailList;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.rtvEditAddress)
    TextView rtvEditAddress;
    @BindView(R.id.rtvEditBackAddress)
    TextView rtvEditBackAddress;
    @BindView(R.id.rtvEditFreight)
    TextView rtvEditFreight;
    @BindView(R.id.rtvEditRent)
    TextView rtvEditRent;
    @BindView(R.id.rtvEditDeposit)
    TextView rtvEditDeposit;
    @BindView(R.id.rtvLookContract)
    TextView rtvLookContract;
    @BindView(R.id.rtvSureReceive)
    TextView rtvSureReceive;

    /**
     * Comes from the "order_id" extra and is 0 when the extra is absent; it keys the detail
     * request, the freight edit and the screens opened from here.
     */
    private int order_id;
    /**
     * Last loaded order; it stays null until the first successful reply, which is why
     * onViewClicked ignores taps before then.
     */
    private GetShopRentGoodListDetailResult.Data data;
    /**
     * Both lists are owned here and handed to their adapters once; dealData clears and refills
     * them in place so the adapters keep pointing at the same list objects.
     */
    private List<GoodBean> goodList = new ArrayList<>();
    private List<DetailTextListBean> detailList = new ArrayList<>();
    private GoodAdapter12 goodAdapter;
    private ShopOrderDetailTextListAdapter detailAdapter;

    @Override
    protected int setLayout() {
        return R.layout.act_shop_order_detail;
    }

    /**
     * Adapters are attached to the still-empty lists here, and rows appear only after dealData
     * fills them and notifies.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        titleView.setTitle("订单详情");
        goodAdapter = new GoodAdapter12(goodList);
        rvGood.setLayoutManager(new LinearLayoutManager(this));
        rvGood.setAdapter(goodAdapter);
        detailAdapter = new ShopOrderDetailTextListAdapter(detailList);
        rvDetailList.setLayoutManager(new LinearLayoutManager(this));
        rvDetailList.setAdapter(detailAdapter);
    }

    @Override
    protected void initData() {
        // The id must be set before getData because the request reads this field; the detail
        // adapter receives it as well.
        order_id = getIntent().getIntExtra("order_id", 0);
        detailAdapter.setOrder_id(order_id);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any UpdateEvent with isRefreshData set reloads the whole order, whether this screen's price
     * dialog posted it or another screen such as ShopSureReceiverAct did; ThreadMode.MAIN keeps
     * the view updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent event) {
        if (event.isRefreshData) {
            getData();
        }
    }

    private void getData() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        // Both callbacks dismiss the loading dialog; a failed reload leaves the previously shown
        // order on screen and only toasts the server's message.
        showLoadingDialog();
        creator.requestData(creator.getApi().getShopOrderDetail(order_id), new ResponseCallback<GetShopRentGoodListDetailResult>() {
            @Override
            public void onSuccess(GetShopRentGoodListDetailResult result) {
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

    private void dealData(GetShopRentGoodListDetailResult.Data data) {
        // Cached so the click handlers can later read order_goods_id, the address and the contract
        // URL.
        this.data = data;
        // The server's title replaces the default one only when it is non-empty.
        if (!TextUtils.isEmpty(data.title)) {
            titleView.setTitle(data.title);
        }
        // An empty or null status message hides the status line entirely.
        tvStatusStr.setVisibility(TextUtils.isEmpty(data.status_msg) ? View.GONE : View.VISIBLE);
        tvStatusStr.setText(data.status_msg);
        AddressBean address = data.address;
        // Without an address, the receiver views keep whatever they showed before.
        if (address != null) {
            tvName.setText(address.name);
            tvPhone.setText(address.phone);
            // When province and city are equal, the city is shown once: province "A", city "A",
            // address "B" gives "AB", while province "P", city "C", address "B" gives "PCB".
            tvAddress.setText(TextUtils.equals(address.province, address.city)
                    ? address.city + address.address : address.province + address.city + address.address);
        }
        if (data.user != null) {
            detailAdapter.setUid(data.user.uid);
        }
        // Clearing first makes a reload replace the rows instead of appending a second copy.
        goodList.clear();
        if (data.goods != null) goodList.addAll(data.goods);
        goodAdapter.notifyDataSetChanged();
        detailList.clear();
        // The three bottom blocks are joined in this order into one detail list, and a missing
        // block or a block without a list is skipped.
        for (DetailBottomList bottom : new DetailBottomList[]{data.bottom_list, data.bottom_list1, data.bottom_list2}) {
            if (bottom != null && bottom.list != null) detailList.addAll(bottom.list);
        }
        detailAdapter.notifyDataSetChanged();

        // Orders without buttons still reach the flag checks below through an empty ButtonBean, so
        // no null is dereferenced there.
        ButtonBean button = data.buttons == null ? new ButtonBean() : data.buttons;
        // Each edit button shows only when its flag equals exactly 1, and any other value hides
        // it.
        rtvEditAddress.setVisibility(button.change_rece_info == 1 ? View.VISIBLE : View.GONE);
        rtvEditBackAddress.setVisibility(button.change_back_address == 1 ? View.VISIBLE : View.GONE);
        rtvEditFreight.setVisibility(button.change_post_fee == 1 ? View.VISIBLE : View.GONE);
        rtvEditRent.setVisibility(button.change_rent == 1 ? View.VISIBLE : View.GONE);
        rtvEditDeposit.setVisibility(button.change_price == 1 ? View.VISIBLE : View.GONE);
        // The contract button depends on a non-empty URL rather than a flag, and the same URL is
        // opened on click.
        rtvLookContract.setVisibility(TextUtils.isEmpty(button.view_contract) ? View.GONE : View.VISIBLE);
        rtvSureReceive.setVisibility(button.receive == 1 ? View.VISIBLE : View.GONE);
        // The bar hides when none of its buttons shows.
        boolean any = false;
        // Must run after every setVisibility call above. It checks every child of llBottom, so any
        // visible child keeps the bar shown, not only these seven buttons.
        for (int i = 0; i < llBottom.getChildCount(); i++) {
            any |= llBottom.getChildAt(i).getVisibility() == View.VISIBLE;
        }
        llBottom.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    /**
     * All seven action buttons share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.rtvEditAddress, R.id.rtvEditBackAddress, R.id.rtvEditFreight, R.id.rtvEditRent,
            R.id.rtvEditDeposit, R.id.rtvLookContract, R.id.rtvSureReceive})
    public void onViewClicked(View view) {
        // Taps before the first load finishes do nothing, since every branch needs the order data.
        if (data == null) {
            return;
        }
        Intent intent;
        int id = view.getId();
        if (id == R.id.rtvEditAddress) {
            intent = new Intent(this, ShopEditAddressAct.class);
            intent.putExtra("order_id", order_id);
            intent.putExtra("address", data.address);
            startActivity(intent);
        } else if (id == R.id.rtvEditBackAddress) {
            intent = new Intent(this, ShopEditBackAddressAct.class);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
        } else if (id == R.id.rtvEditFreight) {
            // Freight and rent share one dialog, and the boolean decides which endpoint and which
            // id are sent.
            showPriceDialog("修改运费", true);
        } else if (id == R.id.rtvEditRent) {
            showPriceDialog("修改租金", false);
        } else if (id == R.id.rtvEditDeposit) {
            intent = new Intent(this, ShopEditDepositAct.class);
            // The deposit screen is keyed by order goods rather than by order and is prefilled
            // with the first good's deposit, or with an empty string when the order has no goods.
            intent.putExtra("order_goods_id", data.order_goods_id);
            intent.putExtra("price", goodList.isEmpty() ? "" : goodList.get(0).goods_deposit);
            startActivity(intent);
        } else if (id == R.id.rtvLookContract) {
            intent = new Intent(this, LookContractAct.class);
            intent.putExtra("web_url", data.buttons.view_contract);
            startActivity(intent);
        } else if (id == R.id.rtvSureReceive) {
            intent = new Intent(this, ShopSureReceiverAct.class);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
        }
    }

    /**
     * Asks for a new amount; freight goes to editFreightPrice by order, rent to editRentPrice by
     * order goods.
     */
    private void showPriceDialog(String title, boolean isFreight) {
        EditText edtPrice = new EditText(this);
        // The keyboard offers digits and a decimal point only, with no sign.
        edtPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtPrice.setHint("请输入金额");
        new AlertDialog.Builder(this).setTitle(title).setView(edtPrice)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The amount is sent as the trimmed text and is not parsed or range-checked
                    // here.
                    String price = edtPrice.getText().toString().trim();
                    // An empty amount only toasts: AlertDialog closes after a button click anyway,
                    // so the user has to reopen the dialog to try again.
                    if (TextUtils.isEmpty(price)) {
                        StyleToastUtil.showToastShort("请输入价格");
                        return;
                    }
                    RetrofitCreator creator = RetrofitCreator.getInstance();
                    Map<String, Object> map = new HashMap<>();
                    Call<HttpResult> call;
                    // Freight is changed per order ("order_id", "post_fee"), and rent per order
                    // goods ("order_goods_id", "rent_amount").
                    if (isFreight) {
                        map.put("order_id", order_id);
                        map.put("post_fee", price);
                        call = creator.getApi().editFreightPrice(creator.getRequestBody(map));
                    } else {
                        map.put("order_goods_id", data.order_goods_id);
                        map.put("rent_amount", price);
                        call = creator.getApi().editRentPrice(creator.getRequestBody(map));
                    }
                    showLoadingDialog();
                    creator.requestData(call, new ResponseCallback<HttpResult>() {
                        @Override
                        public void onSuccess(HttpResult result) {
                            dismissLoadingDialog();
                            // Instead of reloading directly, success posts a refresh event; this
                            // activity is subscribed, so Event calls getData, and other
                            // subscribers refresh too.
                            UpdateEvent updateEvent = new UpdateEvent();
                            updateEvent.isRefreshData = true;
                            EventBus.getDefault().post(updateEvent);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            dismissLoadingDialog();
                            StyleToastUtil.showToastShort(msg);
                        }
                    });
                }).show();
    }
}
