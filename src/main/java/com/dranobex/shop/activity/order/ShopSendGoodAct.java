/*
 * Ships an order by one of three methods: courier, same-city delivery, or no logistics. On start
 * it loads the order's recipient address, the return address and the same-city delivery companies.
 * From that data it builds a tab bar, and each tab sets express_type and shows or hides the
 * matching form sections. Courier and no-logistics submit directly through submitData. Same-city
 * first asks submitData2 for a freight quote, shows it in a dialog, and calls submitData with the
 * returned token only after the user confirms. The courier company arrives as an EventBus
 * UpdateEvent, and the map picker and code scanner report back through onActivityResult. A
 * successful submit posts a refresh event and closes the screen.
 */
package com.dranobex.shop.activity.order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.acker.simplezxing.activity.CaptureActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.activity.map.MapPoiSearchAct;
import com.dranobex.shop.activity.shop.RechargeAct;
import com.dranobex.shop.adapter.order.BottomAdapter;
import com.dranobex.shop.bean.map.MapBean;
import com.dranobex.shop.bean.order.GetShopAddressResult;
import com.dranobex.shop.bean.order.PreSendGoodResult;
import com.dranobex.shop.bean.user.AddressBean;
import com.dranobex.shop.dialog.FreightDialog;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.view.TextEditViewView;
import com.dranobex.shop.view.TextEditViewView9;
import com.example.base.bean.HttpResult;
import com.example.base.bean.StringListBean;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.AppUtil;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.ItemView;
import com.example.base.view.SelectBigPagerTitleView;
import com.example.base.view.StyleToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscribes to EventBus from initView until onDestroy, so Event can receive the courier-company
 * choice while the screen is alive.
 */
public class ShopSendGoodAct extends BaseAct {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.ITExpressCompany)
    ItemView ITExpressCompany;
    @BindView(R.id.edtExpressNo)
    EditText edtExpressNo;
    @BindView(R.id.TEVName)
    TextEditViewView TEVName;
    @BindView(R.id.TEVPhone)
    TextEditViewView TEVPhone;
    @BindView(R.id.IVAddress)
    ItemView IVAddress;
    @BindView(R.id.TEVDetailAddress)
    TextEditViewView TEVDetailAddress;
    @BindView(R.id.rtvSubmit)
    TextView rtvSubmit;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.llLogisc)
    LinearLayout llLogisc;
    @BindView(R.id.rlRightNull)
    RelativeLayout rlRightNull;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tv_delivery_company)
    TextView tv_delivery_company;
    @BindView(R.id.tvStr)
    TextView tvStr;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tev_weight)
    TextEditViewView9 tev_weight;
    @BindView(R.id.tev_sign_info)
    TextEditViewView tev_sign_info;
    @BindView(R.id.ll_Shipping_info)
    LinearLayout ll_Shipping_info;
    @BindView(R.id.tev_delivery_info)
    TextEditViewView tev_delivery_info;
    @BindView(R.id.tvCopyAddress)
    TextView tvCopyAddress;
    /**
     * Shared by every navigation below; each use overwrites it with a fresh Intent before starting
     * the next screen.
     */
    private Intent intent;
    /**
     * Tab titles filled by dealData before initBar reads them; they stay null until the address
     * request succeeds, so the tab bar cannot be built earlier.
     */
    private String[] mlistTab;
    /**
     * Read from the "order_id" extra and sent with the address, quote and submit requests;
     * defaults to 0 when the extra is absent.
     */
    private int order_id;
    /**
     * Set only by Event when a courier company is picked; stays 0 until then and is sent only for
     * express_type 1.
     */
    private int express_company_id;
    /**
     * province, city, lng and lat start from the loaded return address and are overwritten by the
     * map picker; submitData sends whichever values are current.
     */
    private String province;
    private String city;
    private String lng;
    private String lat;
    /**
     * Must differ from the map picker's request code 1, because onActivityResult tells the two
     * results apart by request code.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * 1:快递 5:同城 0：不需要物流
     */
    private int express_type = 1;
    /**
     * Null until an item is picked in the bottom sheet; submitData2 checks the label text rather
     * than this field before sending it.
     */
    private String logistics_code;
    /**
     * Rebuilt by dealData and used as the bottom sheet's data, so a sheet row position indexes
     * this list directly.
     */
    private List<StringListBean> logistic_list = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.act_send_good_02;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pans the window to keep the focused field visible instead of resizing the layout when
        // the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        order_id = getIntent().getIntExtra("order_id", 0);
        // Fields are filled and the tab bar is built only once this response arrives.
        getNetData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the tab bar from mlistTab with a standalone FragmentContainerHelper. There is no
     * pager, so each tab's click handler moves the indicator and switches the form mode itself.
     */
    private void initBar() {
        final FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two or three tabs evenly across the bar's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mlistTab.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SelectBigPagerTitleView commonPagerTitleView = new SelectBigPagerTitleView(context, 14, 14);
                commonPagerTitleView.setText(mlistTab[index]);
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color333333));
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.red6));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Moves the indicator line to the tapped tab, because no ViewPager drives
                        // it.
                        mFragmentContainerHelper.handlePageSelected(index);
                        // Tabs are matched by title text, so these literals must equal the titles
                        // set in dealData; a title that matches none of them changes nothing but
                        // the indicator.
                        if ("快递发货".equals(mlistTab[index])) {
                            tvTips.setVisibility(View.GONE);
                            llAddress.setVisibility(View.VISIBLE);
                            llLogisc.setVisibility(View.VISIBLE);
                            // Courier mode makes submitData require a company and a tracking
                            // number and send them as express_company_id and kd_no.
                            express_type = 1;
                            tvStr.setText("快递签收后的第二天开始计租");
                            rlRightNull.setVisibility(View.GONE);
                            ll_Shipping_info.setVisibility(View.GONE);
                            rtvSubmit.setText("确定发货");
                        } else if ("同城配送".equals(mlistTab[index])) {
                            tvTips.setVisibility(View.GONE);
                            llAddress.setVisibility(View.VISIBLE);
                            llLogisc.setVisibility(View.GONE);
                            // Same-city mode hides the courier block and shows the shipping-info
                            // block; the submit button then routes to submitData2 for a quote.
                            express_type = 5;
                            tvStr.setText("快递签收后的第二天开始计租");
                            rlRightNull.setVisibility(View.GONE);
                            ll_Shipping_info.setVisibility(View.VISIBLE);
                            rtvSubmit.setText("提交");
                        } else if ("无需物流".equals(mlistTab[index])) {
                            hintKb();
                            tvTips.setVisibility(View.VISIBLE);
                            llAddress.setVisibility(View.GONE);
                            llLogisc.setVisibility(View.GONE);
                            // No-logistics mode hides both the address and courier blocks, but
                            // submitData still checks the return-address fields, which remain
                            // filled from the loaded data.
                            express_type = 0;
                            tvStr.setText("用户确认收货后的第二天开始计租");
                            rlRightNull.setVisibility(View.VISIBLE);
                            ll_Shipping_info.setVisibility(View.GONE);
                            rtvSubmit.setText("确定发货");
                        }
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Fixed-size underline 20dp wide and 3dp high, drawn in the selected tab's colour.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(context, R.color.red6));
                indicator.setLineHeight(ScreenUtils.dip2px(context, 3));
                indicator.setLineWidth(ScreenUtils.dip2px(context, 20));
                indicator.setRoundRadius(1f);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    @OnClick({R.id.tvCopyAddress, R.id.rtvSubmit, R.id.IVAddress, R.id.ITExpressCompany, R.id.ivScan, R.id.tv_delivery_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ITExpressCompany:
                hintKb();
                intent = new Intent(this, LogisticsCompanyAct.class);
                startActivity(intent);
                break;
            case R.id.IVAddress:
                // The map picker opens only after both location permissions are granted through
                // perform; its result comes back under request code 1.
                perform(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new Runnable() {
                    @Override
                    public void run() {
                        intent = new Intent(ShopSendGoodAct.this, MapPoiSearchAct.class);
                        startActivityForResult(intent, 1);
                    }
                });
                break;
            case R.id.rtvSubmit:
                hintKb();
                // Same-city needs a freight quote before shipping; the other modes submit at once
                // with an empty token, which submitData sends only in mode 5.
                if (express_type == 5) {
                    submitData2();
                } else {
                    submitData("");
                }
                break;
            case R.id.ivScan:
                goScan();
                break;
            case R.id.tvCopyAddress:
                // Copies the recipient line and the address line, separated by a newline.
                AppUtil.copyContent(tvName.getText().toString() + "\n" + tvAddress.getText().toString());
                break;
            case R.id.tv_delivery_company:
                showButtomDialog();
                break;
        }
    }

    /**
     * The loading dialog is dismissed in both callbacks, so a failure leaves the screen usable,
     * with empty fields and no tabs.
     */
    private void getNetData() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().getShopAddress(order_id), new ResponseCallback<GetShopAddressResult>() {
            @Override
            public void onSuccess(GetShopAddressResult bean) {
                dismissLoadingDialog();
                dealData(bean.data);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * Fills the form from the response. For example, distribution_tab 1 yields three tabs, while
     * any other value, such as 0, yields only courier and no-logistics.
     */
    private void dealData(GetShopAddressResult.Data data) {

        if (data.distribution_tab == 1) {
            mlistTab = new String[]{"快递发货", "同城配送", "无需物流"};
        } else {
            mlistTab = new String[]{"快递发货", "无需物流"};
        }
        initBar();

        AddressBean addressBean = data.address;
        tvName.setText(addressBean.name + "   " + addressBean.phone);
        // When province and city hold the same name, it is shown once, so "X","X","road 5"
        // displays as "Xroad 5" instead of "XXroad 5".
        if (addressBean.province.equals(addressBean.city)) {
            tvAddress.setText(addressBean.city + addressBean.address);
        } else {
            tvAddress.setText(addressBean.province + addressBean.city + addressBean.address);
        }
        //地址
        GetShopAddressResult.BackAddressBean backAddressBean = data.back_address;
        TEVName.setContentText(backAddressBean.name);
        TEVPhone.setContentText(backAddressBean.phone);
        if (backAddressBean.province.equals(backAddressBean.city)) {
            IVAddress.tvMiddle.setText(backAddressBean.city);
        } else {
            IVAddress.tvMiddle.setText(backAddressBean.province + backAddressBean.city);
        }
        TEVDetailAddress.setContentText(backAddressBean.address);
        // Kept so that submitData sends the loaded return address even if the user never opens the
        // map picker.
        province = backAddressBean.province;
        city = backAddressBean.city;
        lng = backAddressBean.lng;
        lat = backAddressBean.lat;

        // Cleared before refilling so that a repeated load does not duplicate companies in the
        // sheet.
        logistic_list.clear();
        for (GetShopAddressResult.Logistics logistics : data.logistics) {
            logistic_list.add(new StringListBean(0, logistics.code, logistics.name));
        }
    }

    /**
     * 开始扫码
     */
    public void goScan() {
        // Opens the scanner only after camera and storage permissions are granted; the scanned
        // text returns under REQUEST_CODE_SCAN.
        perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
            @Override
            public void run() {
                intent = new Intent(ShopSendGoodAct.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
    }

    /**
     * Creates a new sheet on each tap, listing logistic_list. Picking a row sets the company
     * label, which submitData2 checks, and sets logistics_code, which it sends.
     */
    private void showButtomDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.view_bottom_dialog_1, null);
        bottomSheetDialog.setContentView(view);
        BottomAdapter adapter = new BottomAdapter(logistic_list);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tv_delivery_company.setText(logistic_list.get(position).name);
                tv_delivery_company.setTextColor(getResources().getColor(R.color.color333333));
                // The adapter was built on logistic_list itself, so the clicked position reads the
                // same entry the row shows.
                logistics_code = logistic_list.get(position).code;
                bottomSheetDialog.dismiss();
            }
        });

        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        // Clears the background of the sheet's container view so that only the inflated layout's
        // own background shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map picker signals success with result code 1000 rather than RESULT_OK.
        if (requestCode == 1 && resultCode == 1000) {
            //选择地址回调
            MapBean mapBean = (MapBean) data.getSerializableExtra("mapBean");
            if (mapBean == null) {
                return;
            }
            if (TextUtils.equals(mapBean.province, mapBean.city)) {
                IVAddress.tvMiddle.setText(mapBean.city);
            } else {
                IVAddress.tvMiddle.setText(mapBean.province + mapBean.city);
            }
            IVAddress.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
            TEVDetailAddress.setContentText(mapBean.detailAddress);
            province = mapBean.province;
            city = mapBean.city;

            // Appending "" turns the picker's coordinates into strings, matching the lat and lng
            // fields loaded from the server.
            lat = mapBean.latitude + "";
            lng = mapBean.longitude + "";
        } else if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                edtExpressNo.setText(content);
            }
        }
    }

    /**
     * Delivered on the main thread because it updates views. Events are ignored unless
     * isSelectLogistics is set, which includes the refresh event this screen posts on submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent updateEvent) {
        if (updateEvent.isSelectLogistics) {
            ITExpressCompany.tvMiddle.setText(updateEvent.name);
            ITExpressCompany.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
            express_company_id = updateEvent.logistics_id;
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns without sending. The
     * company check compares the label with its placeholder, which only Event replaces.
     * logistics_token matters only in mode 5.
     */
    private void submitData(String logistics_token) {
        if (express_type == 1 && "请选择".equals(ITExpressCompany.tvMiddle.getText().toString())) {
            StyleToastUtil.showToastShort("请选择快递公司");
            return;
        }
        if (express_type == 1 && TextUtils.isEmpty(edtExpressNo.getText().toString())) {
            StyleToastUtil.showToastShort("请输入快递单号");
            return;
        }
        if (TextUtils.isEmpty(TEVName.getContentText())) {
            StyleToastUtil.showToastShort("收件人不能为空");
            return;
        }
        if (TextUtils.isEmpty(TEVPhone.getContentText())) {
            StyleToastUtil.showToastShort("手机号码不能为空");
            return;
        }
        if ("请选择".equals(IVAddress.tvMiddle.getText().toString())) {
            StyleToastUtil.showToastShort("地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(TEVDetailAddress.getContentText())) {
            StyleToastUtil.showToastShort("详细地址不能为空");
            return;
        }


        // Common fields go in every request, and mode-specific fields are added by the branch
        // below; mode 0 adds nothing beyond order_id, express_type and the address fields.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("express_type", express_type);
        if (express_type == 1) {
            //快递
            map.put("express_company_id", express_company_id);
            map.put("kd_no", edtExpressNo.getText().toString());
        } else if (express_type == 0) {
            //无需物流
        } else if (express_type == 5) {
            // Token returned by the freight quote in submitData2, tying this shipment to the
            // quoted fee.
            map.put("logistics_token", logistics_token);
            map.put("weight", tev_weight.getContentText());
            map.put("pickup_info", tev_sign_info.getContentText());
            map.put("delivery_info", tev_delivery_info.getContentText());
        }
        map.put("name", TEVName.getContentText());
        map.put("phone", TEVPhone.getContentText());
        map.put("address", TEVDetailAddress.getContentText());
        map.put("province", province);
        map.put("city", city);
        map.put("lat", lat);
        map.put("lng", lng);

        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // On success it posts a refresh event for listeners and closes the screen; on failure the
        // form stays open with its input intact.
        creator.requestData(creator.getApi().sendGood2(creator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult bean) {
                dismissLoadingDialog();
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

    /**
     * Requests a freight quote for same-city delivery rather than shipping the order. It requires
     * a picked company and a weight, and pickup and delivery info may be empty.
     */
    private void submitData2() {
        if (tv_delivery_company.getText().toString().equals("选择配送公司")) {
            StyleToastUtil.showToastShort("请选择配送公司");
            return;
        }
        if (TextUtils.isEmpty(tev_weight.getContentText())) {
            StyleToastUtil.showToastShort("请填写重量");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("logistics_code", logistics_code);
        map.put("weight", tev_weight.getContentText());
        map.put("pickup_info", tev_sign_info.getContentText());
        map.put("delivery_info", tev_delivery_info.getContentText());
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // The quote response carries the fee and the token that submitData sends for the actual
        // shipment.
        creator.requestData(creator.getApi().sendGood3(creator.getRequestBody(map)), new ResponseCallback<PreSendGoodResult>() {
            @Override
            public void onSuccess(PreSendGoodResult bean) {
                dismissLoadingDialog();
                dealData2(bean.data);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * Shows the quoted shop_fee. Confirming calls submitData with the token, which re-runs every
     * check and then sends the mode-5 fields.
     */
    private void dealData2(PreSendGoodResult.Data data) {
        //处理运费信息
        FreightDialog freightDialog = new FreightDialog(this);
        freightDialog.setMessage(data.shop_fee);
        freightDialog.setOkLisenter(new FreightDialog.onOkLisenter() {
            @Override
            public void OK(boolean isOk) {
                if (isOk) {
                    submitData(data.logistics_token);
                } else {
                    //去充值
                    intent = new Intent(ShopSendGoodAct.this, RechargeAct.class);
                    startActivity(intent);

                }
            }
        });
        freightDialog.show();
    }

}
