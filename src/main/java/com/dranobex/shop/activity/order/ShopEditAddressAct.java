/*
 * Lets a merchant change an order's delivery address. initData fills the form from the AddressBean
 * passed in the intent and seeds mapBean with its province and city. Tapping the region row opens
 * the map search screen, and its result replaces both mapBean and the shown text. Submit validates
 * the form and posts it with order_id, taking the region from mapBean rather than from the text on
 * screen. A successful save posts a refresh event and closes the screen.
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
import com.dranobex.shop.bean.user.AddressBean;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.view.TextEditViewView;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.MyLog;
import com.example.base.view.ItemView;
import com.example.base.view.StyleToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：商家修改收货地址
 */
public class ShopEditAddressAct extends BaseAct {
    @BindView(R.id.TEVName)
    TextEditViewView TEVName;
    @BindView(R.id.TEVPhone)
    TextEditViewView TEVPhone;
    @BindView(R.id.IVAddress)
    ItemView IVAddress;
    @BindView(R.id.TEVDetailAddress)
    TextEditViewView TEVDetailAddress;

    private AddressBean addressBean;
    private MapBean mapBean;
    /**
     * Read from the "order_id" extra, and 0 when that extra is missing.
     */
    private int order_id;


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
        addressBean = (AddressBean) getIntent().getSerializableExtra("address");
        TEVName.setContentText(addressBean.name);
        TEVPhone.setContentText(addressBean.phone);
        // Province and city are joined only when they differ, so "A" and "A" show "A" while "A"
        // and "B" show "AB".
        if (addressBean.province.equals(addressBean.city)){
            IVAddress.tvMiddle.setText(addressBean.city);
        }else {
            IVAddress.tvMiddle.setText(addressBean.province + addressBean.city);
        }
        TEVDetailAddress.setContentText(addressBean.address);

        // Seeding mapBean means a submit without picking a new place still sends the original
        // province and city.
        mapBean = new MapBean();
        mapBean.province = addressBean.province;
        mapBean.city = addressBean.city;
    }

    @OnClick({R.id.IVAddress, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IVAddress:
                perform(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        new Runnable() {
                            @Override
                            public void run() {
                                // Request code 1 is the one matched in onActivityResult.
                                startActivityForResult(new Intent(ShopEditAddressAct.this, MapPoiSearchAct.class), 1);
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
        // Only request code 1 with result code 1000 is handled; any other result leaves the form
        // and mapBean unchanged.
        if (requestCode == 1 && resultCode == 1000) {
            mapBean = (MapBean) data.getSerializableExtra("mapBean");
            if (mapBean.province.equals(mapBean.city)){
                IVAddress.tvMiddle.setText(mapBean.city);
            }else {
                IVAddress.tvMiddle.setText(mapBean.province + mapBean.city);
            }
            IVAddress.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
            // The picked place's detail address overwrites whatever was in the detail field.
            TEVDetailAddress.setContentText(mapBean.detailAddress);

            MyLog.d("mapBean.detailAddress: " + mapBean.detailAddress);
            MyLog.d("拿到地图页面返回的数据    省=" + mapBean.province  + "     市=" + mapBean.city + "     区="+mapBean.area);
        }
    }

    // 提交数据
    private void submitData() {
        // Fields are checked in form order, and the first empty one shows its toast and stops the
        // submit.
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
        // Holds the shown region text, not a province; it is only checked for emptiness and is not
        // sent.
        String province = IVAddress.tvMiddle.getText().toString();
        if (TextUtils.isEmpty(province)) {
            StyleToastUtil.showToastShort("地址不能是空");
            return;
        }
        String detailAddress = TEVDetailAddress.getContentText();
        if (TextUtils.isEmpty(detailAddress)) {
            StyleToastUtil.showToastShort("详细地址不能是空");
            return;
        }
        // The body pairs the typed name, phone and detail address with the province and city from
        // mapBean, under rev_* keys.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id",order_id);
        map.put("rev_name",name);
        map.put("rev_phone",phone);
        map.put("rev_address",detailAddress);
        map.put("rev_province",mapBean.province);
        map.put("rev_city",mapBean.city);

        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // The loading dialog is dismissed on both outcomes.
        creator.requestData(creator.getApi().editAddress(creator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                dismissLoadingDialog();
                // The refresh event goes out on the default EventBus before the screen finishes.
                UpdateEvent updateEvent = new UpdateEvent();
                updateEvent.isRefreshData = true;
                EventBus.getDefault().post(updateEvent);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                // On failure the server's message is shown and the form stays open for another
                // try.
                StyleToastUtil.showToastShort(msg);
            }
        });
    }
}
