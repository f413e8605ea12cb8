/*
 * Shows one rental order from the shop side and offers only the actions the server enables for it.
 * initData reads the order id and a status from the launching intent. Every onResume then calls
 * getData, which picks an endpoint from that status, requests the detail and hands it to dealData
 * to fill the header, buyer, address, goods, two text lists and bottom buttons. Button taps open
 * other screens with the same id, and the contact action uses the buyer uid that dealData stored.
 * Confirming receipt and pull-to-refresh both reload through getData.
 */
package com.dranobex.shop.activity.rent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.order.OrderDetailTextListAdapter;
import com.dranobex.shop.adapter.order.OrderDetailTextListAdapter2;
import com.dranobex.shop.bean.good.GoodBean3;
import com.dranobex.shop.bean.order.ButtonBean;
import com.dranobex.shop.bean.order.DetailTextListBean;
import com.dranobex.shop.bean.rent.GetShopRentGoodDetailResult;
import com.dranobex.shop.bean.user.AddressBean;
import com.dranobex.shop.bean.user.GetHXacountResult;
import com.dranobex.shop.chat.activity.ChatAct;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.view.PriceView2;
import com.example.base.bean.HttpResult;
import com.example.base.dialogs.TipDialog;
import com.example.base.utils.PaceItemDecoration;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopRentGoodDetailAct extends BaseAct {

	@BindView(R.id.titleView)
	TitleView titleView;
	@BindView(R.id.tvStatusStr)
	TextView tvStatusStr;
	@BindView(R.id.ivUserHead)
	ImageView ivUserHead;
	@BindView(R.id.tvUserName)
	TextView tvUserName;
	@BindView(R.id.tvName)
	TextView tvName;
	@BindView(R.id.tvPhone)
	TextView tvPhone;
	@BindView(R.id.tvAddress)
	TextView tvAddress;
	@BindView(R.id.ivGood)
	ImageView ivGood;
	@BindView(R.id.tvGoodName)
	TextView tvGoodName;
	@BindView(R.id.tvAttrs)
	TextView tvAttrs;
	@BindView(R.id.tv_num)
	TextView tv_num;
	@BindView(R.id.tvRent)
	PriceView2 tvRent;
	@BindView(R.id.rvDetailList1)
	RecyclerView rvDetailList1;
	@BindView(R.id.rvDetailList2)
	RecyclerView rvDetailList2;
	@BindView(R.id.smartRefreshLayout)
	SmartRefreshLayout smartRefreshLayout;
	@BindView(R.id.llBottom)
	LinearLayout llBottom;
	@BindView(R.id.rtvToPay)//去支付
	RoundTextView rtvToPay;
	@BindView(R.id.rtvtvRentRecord)
	RoundTextView rtvtvRentRecord;
	@BindView(R.id.rtvBillDetail)//查看账单
	RoundTextView rtvBillDetail;
	@BindView(R.id.rtvBillmodify)//修改账单
	RoundTextView rtvBillmodify;
	@BindView(R.id.rtvLogistics)//查看物流
	RoundTextView rtvLogistics;
	@BindView(R.id.rtvSureReceive)//确认收货
	RoundTextView rtvSureReceive;
	@BindView(R.id.rtvSubmitProof)//提交凭证
	RoundTextView rtvSubmitProof;
	@BindView(R.id.rtvAppendProof)//追加凭证
	RoundTextView rtvAppendProof;

	/**
	 * Chooses the detail endpoint in getData.
	 */
	private int status;
	/**
	 * Order id sent with every request and passed to every follow-up screen; 0 if the intent has
	 * none.
	 */
	private int id;
	/**
	 * Set from the loaded detail in dealData; it stays 0 until a load succeeds, so a contact tap
	 * before then asks for the account of uid 0.
	 */
	private int uid;//用户uid
	/**
	 * Shared by all click branches; each branch builds a fresh Intent before starting it.
	 */
	private Intent intent;
	/**
	 * Owned by detailTextListAdapter2 for the activity's whole life; dealData refills it in place
	 * instead of replacing it.
	 */
	private List<DetailTextListBean> list2 = new ArrayList<>();
	private OrderDetailTextListAdapter2 detailTextListAdapter2;

	@Override
	protected int setLayout() {
		return R.layout.act_shop_rent_good_detail;
	}

	/**
	 * The second detail list gets its adapter once here, while the first list gets a new one on
	 * every load in dealData.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		detailTextListAdapter2 = new OrderDetailTextListAdapter2(list2);
		rvDetailList2.setAdapter(detailTextListAdapter2);
		rvDetailList2.addItemDecoration(new PaceItemDecoration(this, 0, 15, 0));//添加分割线
		rvDetailList2.setLayoutManager(new LinearLayoutManager(this));

		smartRefreshLayout.setEnableLoadMore(false);//屏蔽上拉加载
		smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				getData();
			}
		});
	}

	@Override
	protected void initData() {
		// A missing status falls back to 1, which getData maps to the back/show endpoint.
		status = getIntent().getIntExtra("status", 1);
		id = getIntent().getIntExtra("id", 0);
		showLoadingDialog();
	}

	/**
	 * Reloading on every resume refreshes the page after returning from any screen opened by
	 * onViewClicked, such as paying or modifying the bill.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getData();
	}

	private void getData() {
		String url;
		// Example: status 4 requests /storeapi/rent/show, while status 1, 2 or 3 requests
		// /storeapi/rent/back/show; the same id goes to either.
		if (status == 0 || status == 4) {
			url = "/storeapi/rent/show";
		} else {
			url = "/storeapi/rent/back/show";
		}
		RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
		showLoadingDialog();
		retrofitCreator.requestData(retrofitCreator.getApi().getShopRentGoodDetail(url, id), new ResponseCallback<GetShopRentGoodDetailResult>() {
			@Override
			public void onSuccess(GetShopRentGoodDetailResult result) {
				// Both callbacks dismiss the loading dialog and stop the refresh header first, so
				// neither stays on screen whatever the outcome.
				dismissLoadingDialog();
				smartRefreshLayout.finishRefresh();
				dealData(result.data);
			}

			@Override
			public void onFail(int code, String msg) {
				dismissLoadingDialog();
				smartRefreshLayout.finishRefresh();
				StyleToastUtil.showToastShort(msg);
			}
		});
	}

	/**
	 * Fills every section from one detail object; it runs again on each reload, so each step
	 * overwrites or refills instead of appending.
	 */
	private void dealData(GetShopRentGoodDetailResult.Data data) {
		titleView.setTitle(data.title);
		if (TextUtils.isEmpty(data.status_msg)) {
			tvStatusStr.setVisibility(View.GONE);
		} else {
			tvStatusStr.setVisibility(View.VISIBLE);
			tvStatusStr.setText(data.status_msg);
		}
		GetShopRentGoodDetailResult.UserBean userBean = data.user;
		uid = userBean.uid;
		// Image paths from the server are joined to the base image URL with a slash; the default
		// goods icon covers both loading and failed loads.
		Glide.with(this).load(HttpConstant.BASE_IMG_URL + "/" + userBean.avatar).dontAnimate()
				.placeholder(R.mipmap.icon_good_default)//占位图
				.error(R.mipmap.icon_good_default)//错误加载的图
				.into(ivUserHead);
		tvUserName.setText(userBean.nickname);
		AddressBean addressBean = data.address;
		tvName.setText(addressBean.name);
		tvPhone.setText(addressBean.phone);
		// When province and city are the same string the name is printed once, e.g. province X,
		// city X, street Y gives XY rather than XXY.
		if (addressBean.province.equals(addressBean.city)) {
			tvAddress.setText(addressBean.city + addressBean.address);
		} else {
			tvAddress.setText(addressBean.province + addressBean.city + addressBean.address);
		}

		//租赁商品详情
		GoodBean3 goods = data.goods;
		Glide.with(this).load(HttpConstant.BASE_IMG_URL + "/" + goods.goods_cover).dontAnimate()
				.placeholder(R.mipmap.icon_good_default)//占位图
				.error(R.mipmap.icon_good_default)//错误加载的图
				.into(ivGood);
		ivGood.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		tvGoodName.setText(goods.goods_name);
		tvAttrs.setText(goods.goods_attr);
		tvRent.setPrice(goods.goods_rent);
		tv_num.setText("数量：" + goods.buy_nums + "件");


		// A new list and adapter replace the first list's previous ones on each load, so old rows
		// go away with the old adapter.
		List<DetailTextListBean> list1 = new ArrayList<>();
		list1.addAll(data.bottom_list1.list);
		OrderDetailTextListAdapter ss1Adapter = new OrderDetailTextListAdapter(list1);
		rvDetailList1.setAdapter(ss1Adapter);
		rvDetailList1.setLayoutManager(new LinearLayoutManager(this));
		ss1Adapter.notifyDataSetChanged();

		// Clearing before addAll keeps a refresh from appending a second copy of the rows to the
		// adapter's list.
		list2.clear();
		list2.addAll(data.bottom_list2.list);
		detailTextListAdapter2.notifyDataSetChanged();


		//底部按钮栏：所有按钮都不显示时隐藏
		ButtonBean button = data.buttons;
		// A missing buttons object is replaced by a new ButtonBean so the flag checks below do not
		// dereference null.
		if (button == null) {
			button = new ButtonBean();
		}
		// The bar hides only when all eight flags are 0, while each button below shows only for a
		// flag of exactly 1; a flag of 2 would therefore keep the bar visible with that button
		// hidden.
		if (button.express == 0 && button.receive == 0 && button.account_view == 0
				&& button.jiesuan == 0 && button.account_modify == 0
				&& button.submit_proof == 0 && button.append_proof == 0 && button.rent_amount_list == 0) {
			llBottom.setVisibility(View.GONE);
		} else {
			llBottom.setVisibility(View.VISIBLE);
		}
		rtvLogistics.setVisibility(button.express == 1 ? View.VISIBLE : View.GONE);//物流
		rtvtvRentRecord.setVisibility(button.rent_amount_list == 1 ? View.VISIBLE : View.GONE);//租金记录
		rtvSureReceive.setVisibility(button.receive == 1 ? View.VISIBLE : View.GONE);//确认收货
		rtvBillDetail.setVisibility(button.account_view == 1 ? View.VISIBLE : View.GONE);//查看账单
		rtvToPay.setVisibility(button.jiesuan == 1 ? View.VISIBLE : View.GONE);//去支付
		rtvBillmodify.setVisibility(button.account_modify == 1 ? View.VISIBLE : View.GONE);//修改账单
		rtvSubmitProof.setVisibility(button.submit_proof == 1 ? View.VISIBLE : View.GONE);//提交凭证
		rtvAppendProof.setVisibility(button.append_proof == 1 ? View.VISIBLE : View.GONE);//追加凭证
	}

	/**
	 * One handler serves all action buttons; rtvLinkUser has no bound field in this class, but its
	 * clicks still arrive here.
	 */
	@OnClick({R.id.rtvToPay, R.id.rtvtvRentRecord, R.id.rtvBillDetail, R.id.rtvBillmodify,
			R.id.rtvLogistics, R.id.rtvSureReceive, R.id.rtvSubmitProof, R.id.rtvAppendProof, R.id.rtvLinkUser})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// Paying and modifying open the same screen and differ only in the isEdit extra.
			case R.id.rtvToPay://在线结算
				intent = new Intent(this, ShopDealBillAct.class);
				intent.putExtra("isEdit", false);//是否为修改
				intent.putExtra("id", id);
				startActivity(intent);
				break;
			case R.id.rtvtvRentRecord://租金记录
				intent = new Intent(this, RentMoneyRecordAct.class);
				intent.putExtra("id", id);
				startActivity(intent);
				break;
			case R.id.rtvBillDetail://查看账单
				intent = new Intent(this, ShopLookBillAct.class);
				intent.putExtra("id", id);
				startActivity(intent);
				break;
			case R.id.rtvBillmodify://修改账单
				intent = new Intent(this, ShopDealBillAct.class);
				intent.putExtra("isEdit", true);//是否为修改
				intent.putExtra("id", id);
				startActivity(intent);
				break;
			// The logistics screen takes the order id under order_id with type 4, unlike the other
			// screens, which take id.
			case R.id.rtvLogistics://查看物流
				intent = new Intent(this, LogisticsInfoAct.class);
				intent.putExtra("type", 4);
				intent.putExtra("order_id", id);
				startActivity(intent);
				break;
			case R.id.rtvSureReceive://确认收货
				showTip2();
				break;
			// Submitting and appending proof share one screen; type 6 or 7 selects the mode.
			case R.id.rtvSubmitProof://提交凭证
				intent = new Intent(this, ApplyPlatformInAct.class);
				intent.putExtra("type", 6);
				intent.putExtra("id", id);
				startActivity(intent);
				break;
			case R.id.rtvAppendProof://追加凭证
				intent = new Intent(this, ApplyPlatformInAct.class);
				intent.putExtra("type", 7);
				intent.putExtra("id", id);
				startActivity(intent);
				break;
			// Looks up the buyer's chat account by the uid stored in dealData, then opens the chat
			// with that account; a failure only shows the server message.
			case R.id.rtvLinkUser:
				RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
				retrofitCreator.requestData(retrofitCreator.getApi().getHXaccount(uid), new ResponseCallback<GetHXacountResult>() {
					@Override
					public void onSuccess(GetHXacountResult result) {
						intent = new Intent(ShopRentGoodDetailAct.this, ChatAct.class);
						intent.putExtra("to_account", result.data.account);
						startActivity(intent);
					}

					@Override
					public void onFail(int code, String msg) {
						StyleToastUtil.showToastShort(msg);
					}
				});
				break;
		}
	}

	/**
	 * Asks for confirmation first; only the OK branch posts the receipt, and cancelling just
	 * closes the dialog.
	 */
	public void showTip2() {
		TipDialog myDialog = new TipDialog(this);
		myDialog.setMessage("您是否已经收到归还货物？", "取消", "确定");
		myDialog.setOkLisenter(new TipDialog.onOkLisenter() {
			@Override
			public void OK() {
				myDialog.dismiss();
				Map<String, Object> map = new HashMap<>();
				map.put("id", id);
				RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
				showLoadingDialog();
				retrofitCreator.requestData(retrofitCreator.getApi().receive2(retrofitCreator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
					@Override
					public void onSuccess(HttpResult result) {
						dismissLoadingDialog();
						StyleToastUtil.showToastShort("确认收货成功");
						// Reloading after success makes the status and buttons reflect the
						// server's new state for this order.
						getData();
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
