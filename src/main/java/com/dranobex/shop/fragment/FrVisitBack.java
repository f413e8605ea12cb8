/*
 * Shows the pickup code and the place where the goods are returned in person. onCreateView binds
 * the views and loads the pickup data for the host SendGoodAct's id. dealData then fills the code,
 * contact and address and copies the location into the activity, whose invokingGD the map icon
 * calls.
 */
package com.dranobex.shop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.afterSale.SendGoodAct;
import com.dranobex.shop.bean.afterSale.GetSendGoodPickUpResult;
import com.dranobex.shop.bean.user.AddressBean;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.view.StyleToastUtil;

/**
 * 上门自还 page of SendGoodAct: the pickup code and the address to take the goods to, loaded for
 * the activity's id; the map icon navigates there through the activity's invokingGD().
 */
public class FrVisitBack extends BaseFragment {
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvShopMsg)
    TextView tvShopMsg;
    /**
     * Holds the view binding made on each onCreateView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fr_visit_back, null);
        unbinder = ButterKnife.bind(this, view);
        // Loads on every view creation, so returning to this page fetches the data again.
        getData();
        return view;
    }

    private void getData() {
        RetrofitCreator mInstance = RetrofitCreator.getInstance();
        showLoadingDialog();
        // The host must be SendGoodAct; its id is read when the request starts.
        mInstance.requestData(mInstance.getApi().getSendGoodPickUpData(((SendGoodAct) getActivity()).id), new ResponseCallback<GetSendGoodPickUpResult>() {
            @Override
            public void onSuccess(GetSendGoodPickUpResult data) {
                dismissLoadingDialog();
                dealData(data.data);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void dealData(GetSendGoodPickUpResult.Data data) {
        AddressBean address = data.address;
        tvCode.setText(data.code);
        tvShopMsg.setText("请到以下地址归还宝贝，并出示取件码");
        // Name and phone are separated by two spaces.
        tvName.setText(address.name + "  " + address.phone);
        // Province, city and street are joined with no separator; the same string is handed to the
        // activity for navigation.
        String addr = address.province + address.city + address.address;
        tvAddress.setText(addr);
        // The map icon navigates to this address.
        SendGoodAct activity = (SendGoodAct) getActivity();
        // Until the reply arrives, this page leaves these activity fields unset, so invokingGD
        // uses whatever they held before.
        activity.lat = address.lat;
        activity.lng = address.lng;
        activity.addr_name = addr;
    }

    @OnClick(R.id.ivToMap)
    public void onViewClicked(View view) {
        ((SendGoodAct) getActivity()).invokingGD();
    }
}
