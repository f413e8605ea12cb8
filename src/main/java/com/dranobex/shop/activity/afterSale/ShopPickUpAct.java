/*
 * Handles a pickup step of an after-sale application. initData reads the id and type extras, sets
 * the title from the type, and fetches the pickup address and code, filling the code into edtCode.
 * Submitting sends id, type and the trimmed code. On success it posts a refresh UpdateEvent so the
 * after-sale list and detail screens reload, then finishes.
 */
package com.dranobex.shop.activity.afterSale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.bean.afterSale.GetSendGoodPickUpResult;
import com.dranobex.shop.bean.user.AddressBean;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 上门自提: shows the pickup address and code of an after-sale application (extras "id", "type":
 * 1 return_fetch, 2 change_fetch) and confirms the pickup with the code.
 */
public class ShopPickUpAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.edtCode)
    EditText edtCode;

    /**
     * Both values come from the extras and default to 0; type is sent back unchanged in the submit
     * request.
     */
    private int id;
    private int type;

    @Override
    protected int setLayout() {
        return R.layout.act_shop_pick_up;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        // Any type other than 2, including the default 0, gets the return title.
        titleView.setTitle(type == 2 ? "换货自提" : "退货自提");
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().getSendGoodPickUpData(id), new ResponseCallback<GetSendGoodPickUpResult>() {
            @Override
            public void onSuccess(GetSendGoodPickUpResult result) {
                dismissLoadingDialog();
                AddressBean address = result.data.address;
                // Without an address the name and address rows keep their layout text, but the
                // code is still filled.
                if (address != null) {
                    tvName.setText(address.name + "  " + address.phone);
                    // When province equals city the province is dropped so it does not print
                    // twice. Example: province "A", city "A", address "1 Road" shows "A1 Road"
                    // instead of "AA1 Road".
                    tvAddress.setText(TextUtils.equals(address.province, address.city)
                            ? address.city + address.address : address.province + address.city + address.address);
                }
                // The server's code is prefilled but stays editable, and submit reads whatever the
                // field then holds.
                edtCode.setText(result.data.code);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    @OnClick({R.id.rtvSubmit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rtvSubmit) {
            submitData();
        }
    }

    private void submitData() {
        // Trimmed, so a field holding only spaces counts as empty and no stray spaces are sent.
        String code = edtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            StyleToastUtil.showToastShort("请输入提货码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("code", code);
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().submitPickUpData(creator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                dismissLoadingDialog();
                // The event is posted before finish, so listening screens refetch and show the
                // confirmed pickup.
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
}
