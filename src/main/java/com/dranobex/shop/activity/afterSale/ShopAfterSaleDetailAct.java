/*
 * Shows one after-sale application. initData reads the id, hands it to the button adapter and
 * fetches the detail. dealData then refills six backing lists in place, so the adapters created in
 * initView show the new data after notifyDataSetChanged. The screen subscribes to UpdateEvent and
 * refetches when isRefreshData is set. Deleting from the title bar posts that same event before
 * finishing, so listening lists reload.
 */
package com.dranobex.shop.activity.afterSale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.afterSale.ButtonAdapter2;
import com.dranobex.shop.adapter.afterSale.GoodAdpter16;
import com.dranobex.shop.adapter.afterSale.ShowPictureAdapter2;
import com.dranobex.shop.adapter.afterSale.TextAdapter5;
import com.dranobex.shop.adapter.order.OrderDetailTextListAdapter;
import com.dranobex.shop.bean.afterSale.ButtonItem;
import com.dranobex.shop.bean.afterSale.GetAfterSaleDetailResult;
import com.dranobex.shop.bean.afterSale.GetAfterSaleListResult;
import com.dranobex.shop.bean.order.DetailTextListBean;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.dialogs.TipDialog;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 售后详情: status, tips, goods, detail rows, buyer images and the server's action buttons
 * (ButtonAdapter2) for one after-sale application (extra "id"); the title action deletes it.
 */
public class ShopAfterSaleDetailAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.tvStatusTitle)
    TextView tvStatusTitle;
    @BindView(R.id.tvStatusMsg)
    TextView tvStatusMsg;
    @BindView(R.id.rvTip)
    RecyclerView rvTip;
    @BindView(R.id.rvGood)
    RecyclerView rvGood;
    @BindView(R.id.rvDetailList)
    RecyclerView rvDetailList;
    @BindView(R.id.tvLeaveMsg)
    TextView tvLeaveMsg;
    @BindView(R.id.rvPicture)
    RecyclerView rvPicture;
    @BindView(R.id.rvButton)
    RecyclerView rvButton;

    /**
     * Comes from the "id" extra and defaults to 0. It keys the detail request, the delete request,
     * the button adapter and the negotiation-record screen.
     */
    private int id;
    /**
     * These lists are created once and never reassigned, because each adapter holds the same list
     * object. dealData clears and refills them instead of replacing them.
     */
    private List<GetAfterSaleDetailResult.TitleTipBean> tipList = new ArrayList<>();
    private List<GetAfterSaleListResult.GoodBean> goodList = new ArrayList<>();
    private List<DetailTextListBean> detailList = new ArrayList<>();
    private List<String> imageList = new ArrayList<>();
    private List<ButtonItem> buttonList = new ArrayList<>();
    private TextAdapter5 tipAdapter;
    private GoodAdpter16 goodAdapter;
    private OrderDetailTextListAdapter detailAdapter;
    private ShowPictureAdapter2 pictureAdapter;
    private ButtonAdapter2 buttonAdapter;

    @Override
    protected int setLayout() {
        return R.layout.act_shop_after_sale_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so refresh events reach this screen for
        // the activity's whole life, even while another screen is on top.
        EventBus.getDefault().register(this);
        titleView.setTitle("售后详情");
        titleView.setRightTextBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        }, "删除");
        tipAdapter = new TextAdapter5(tipList);
        rvTip.setLayoutManager(new LinearLayoutManager(this));
        rvTip.setAdapter(tipAdapter);
        goodAdapter = new GoodAdpter16(goodList);
        rvGood.setLayoutManager(new LinearLayoutManager(this));
        rvGood.setAdapter(goodAdapter);
        detailAdapter = new OrderDetailTextListAdapter(detailList);
        rvDetailList.setLayoutManager(new LinearLayoutManager(this));
        rvDetailList.setAdapter(detailAdapter);
        pictureAdapter = new ShowPictureAdapter2(imageList);
        // Buyer images are laid out in a four-column grid.
        rvPicture.setLayoutManager(new GridLayoutManager(this, 4));
        rvPicture.setAdapter(pictureAdapter);
        buttonAdapter = new ButtonAdapter2(buttonList);
        // reverseLayout is true, so the first button sits at the far end of the row and later
        // buttons extend back from it.
        rvButton.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        rvButton.setAdapter(buttonAdapter);
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        // Set before getData, so the adapter already has the id by the time any button can be
        // tapped.
        buttonAdapter.setId(id);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent event) {
        // Only events that carry the refresh flag trigger a refetch; any other UpdateEvent is
        // ignored.
        if (event.isRefreshData) {
            getData();
        }
    }

    @OnClick({R.id.tvTallRecord})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvTallRecord) {
            // 协商记录 of an after-sale application is type 1.
            Intent intent = new Intent(this, TallRecordAct.class);
            intent.putExtra("id", id);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    private void getData() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // The loading dialog is dismissed in both callbacks. On failure the previous contents stay
        // on screen and the server's message is shown.
        creator.requestData(creator.getApi().getAfterSaleDetail(id), new ResponseCallback<GetAfterSaleDetailResult>() {
            @Override
            public void onSuccess(GetAfterSaleDetailResult result) {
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

    private void dealData(GetAfterSaleDetailResult.Data data) {
        // An empty title keeps the 售后详情 title set in initView.
        if (!TextUtils.isEmpty(data.title)) {
            titleView.setTitle(data.title);
        }
        tvStatusTitle.setText(data.status_title);
        tvStatusMsg.setText(data.status_msg);
        // Visibility follows the same value that is displayed, so an empty shop message hides the
        // row instead of leaving a blank line.
        tvLeaveMsg.setVisibility(TextUtils.isEmpty(data.shop_leave_msg) ? View.GONE : View.VISIBLE);
        tvLeaveMsg.setText(data.shop_leave_msg);
        refill(tipList, data.tip_msg_list);
        tipAdapter.notifyDataSetChanged();
        refill(goodList, data.goods);
        goodAdapter.notifyDataSetChanged();
        // The detail rows show the after-sale rows first and the order rows after them; either
        // group may be null and is then skipped.
        detailList.clear();
        if (data.after_list != null) detailList.addAll(data.after_list);
        if (data.order_list != null) detailList.addAll(data.order_list);
        detailAdapter.notifyDataSetChanged();
        refill(imageList, data.images);
        // With no images the grid is hidden instead of taking up empty space.
        rvPicture.setVisibility(imageList.isEmpty() ? View.GONE : View.VISIBLE);
        pictureAdapter.notifyDataSetChanged();
        // The apply type and order id reach the adapter before the button list is refreshed, so
        // the redrawn buttons carry the current values.
        buttonAdapter.setApplyType(data.apply_type);
        buttonAdapter.setOrderId(data.order_id);
        refill(buttonList, data.buttons);
        // The detail key would only reopen this screen.
        for (int i = buttonList.size() - 1; i >= 0; i--) {
            if ("detail".equals(buttonList.get(i).key)) buttonList.remove(i);
        }
        rvButton.setVisibility(buttonList.isEmpty() ? View.GONE : View.VISIBLE);
        buttonAdapter.notifyDataSetChanged();
    }

    /**
     * Empties the list and copies items in, treating null as no items. The adapter therefore keeps
     * holding the same list object.
     */
    private <T> void refill(List<T> list, List<T> items) {
        list.clear();
        if (items != null) list.addAll(items);
    }

    private void showDeleteDialog() {
        // The dialog is referenced from inside its own listener so that either choice can dismiss
        // it.
        TipDialog myDialog = new TipDialog(this);
        myDialog.setMessage("您是否确定要删除该售后记录？", "取消", "确定");
        myDialog.setOkLisenter(new TipDialog.onOkLisenter() {
            @Override
            public void OK() {
                myDialog.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                RetrofitCreator creator = RetrofitCreator.getInstance();
                showLoadingDialog();
                // The id is sent in a request body that getRequestBody builds from the map.
                creator.requestData(creator.getApi().deleteAfterSale(creator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        dismissLoadingDialog();
                        StyleToastUtil.showToastShort("删除成功");
                        // Posting the refresh event before finish lets the after-sale list reload
                        // without the deleted entry.
                        UpdateEvent updateEvent = new UpdateEvent();
                        updateEvent.isRefreshData = true;
                        EventBus.getDefault().post(updateEvent);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        StyleToastUtil.showToastShort(msg);
                    }
                });
            }

            @Override
            public void Cancle() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }
}
