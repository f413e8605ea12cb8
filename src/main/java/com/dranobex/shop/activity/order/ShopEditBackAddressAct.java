/*
 * Lets a merchant change an order's return address, reusing the delivery-address layout. initData
 * reads order_id and loads the current return address from the server, and dealData fills the form
 * and stores province, city, lat and lng in fields. A place picked on the map screen overwrites
 * the shown region, the detail address and those four fields. Submit validates the form and sends
 * the typed name, phone and detail address with the stored region and coordinates, then closes the
 * screen on success without posting any event.
 */
package com.dranobex.shop.activity.order;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.map.MapPoiSearchAct;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.bean.map.MapBean;
import com.dranobex.shop.bean.shop.AddressResult;
import com.dranobex.shop.bean.user.AddressBean;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.view.TextEditViewView;
import com.example.base.bean.HttpResult;
import com.example.base.view.ItemView;
import com.example.base.view.StyleToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：商家修改退货地址
 */
public class ShopEditBackAddressAct extends BaseAct {
    @BindView(R.id.TEVName)
    TextEditViewView TEVName;
    @BindView(R.id.TEVPhone)
    TextEditViewView TEVPhone;
    @BindView(R.id.IVAddress)
    ItemView IVAddress;
    @BindView(R.id.TEVDetailAddress)
    TextEditViewView TEVDetailAddress;

    private int order_id;//订单id
    /**
     * province, city, lat and lng are what submit sends for the region. They are set only by
     * dealData or by a map pick, so they stay null until one of those runs.
     */
    private String province;
    private String city;
    private String lat;
    private String lng;


    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int setLayout() {
        return R.layout.act_shop_edit_address;
    }

    @Override
    protected void initData() {
        order_id = getIntent().getIntExtra("order_id",0);
        // The form is filled only when this request succeeds.
        getData();
    }

    @OnClick({R.id.IVAddress, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IVAddress:
                perform(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        new Runnable() {
                            @Override
                            public void run() {
                                // Request code 1 pairs with the check in onActivityResult.
                                startActivityForResult(new Intent(ShopEditBackAddressAct.this, MapPoiSearchAct.class), 1);
                            }
                        });
                break;
            case R.id.tvSubmit:
                submitData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1000) {
            MapBean mapBean = (MapBean) data.getSerializableExtra("mapBean");
            // A result without a mapBean extra leaves the form and the stored region untouched.
            if (mapBean == null){
                return;
            }
            if (mapBean.province.equals(mapBean.city)){
                IVAddress.tvMiddle.setText(mapBean.city);
            }else {
                IVAddress.tvMiddle.setText(mapBean.province + mapBean.city);
            }
            IVAddress.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
            TEVDetailAddress.setContentText(mapBean.detailAddress);
            province = mapBean.province;
            city = mapBean.city;
            // Appending "" stores the coordinates as strings, the same type dealData uses for lat
            // and lng.
            lat = mapBean.latitude + "";
            lng = mapBean.longitude + "";
        }
    }

    // 拉取数据
    private void getData() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().getBackaAddress(order_id), new ResponseCallback<AddressResult>() {
            @Override
            public void onSuccess(AddressResult result) {
                dismissLoadingDialog();
                // result.data carries the current return address that fills the form.
                dealData(result.data);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    // 初始化数据
    private void dealData(AddressBean bean){
        TEVName.setContentText(bean.name);
        TEVPhone.setContentText(bean.phone);
        // The region reads as one name when province equals city, and as the two names run
        // together otherwise, such as "A" plus "B" giving "AB".
        if (bean.province.equals(bean.city)){
            IVAddress.tvMiddle.setText(bean.city);
        }else {
            IVAddress.tvMiddle.setText(bean.province + bean.city);
        }
        TEVDetailAddress.setContentText(bean.address);
        province = bean.province;
        city = bean.city;
        lat = bean.lat;
        lng = bean.lng;
    }

    // 修改数据
    private void submitData() {
        String name = TEVName.getContentText();
        if (TextUtils.isEmpty(name)) {
            StyleToastUtil.showToastShort("收件人不能是空");
            return;
        }
        String phone = TEVPhone.getContentText();
        if (TextUtils.isEmpty(phone)) {
            StyleToastUtil.showToastShort("手机号不能是空");
            return;
        }
        // This local holds the shown region text, not the field. Only the literal 请选择 is rejected
        // here, not an empty string.
        String province = IVAddress.tvMiddle.getText().toString();
        if ("请选择".equals(province)) {
            StyleToastUtil.showToastShort("地址不能是空");
            return;
        }
        String detailAddress = TEVDetailAddress.getContentText();
        if (TextUtils.isEmpty(detailAddress)) {
            StyleToastUtil.showToastShort("详细地址不能是空");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("order_id",order_id);
        map.put("name",name);
        map.put("phone",phone);
        map.put("address",detailAddress);
        // The local province above shadows the field, so the field is reached through
        // ShopEditBackAddressAct.this; a bare province would send the display text.
        map.put("province",ShopEditBackAddressAct.this.province);
        map.put("city",city);
        map.put("lat",lat);
        map.put("lng",lng);

        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // editBackaAddress takes the body built from map, and the loading dialog is closed on both
        // outcomes.
        creator.requestData(creator.getApi().editBackaAddress(creator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                dismissLoadingDialog();
                // Success only closes the screen; no refresh event is posted here.
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }
}
