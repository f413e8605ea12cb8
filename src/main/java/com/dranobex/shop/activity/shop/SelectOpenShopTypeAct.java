/*
 * Offers two ways to open a shop. The person row starts OpenShopAct with isOpenPerson set to true,
 * and the company row starts CompanyAuthenticationAct. Both branches finish this screen, so Back
 * does not return to it. initView and initData do nothing here.
 */
package com.dranobex.shop.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.flyco.roundview.RoundLinearLayout;

public class SelectOpenShopTypeAct extends BaseAct {
    @BindView(R.id.rllPerson)
    com.flyco.roundview.RoundLinearLayout rllPerson;
    @BindView(R.id.rllCompany)
    RoundLinearLayout rllCompany;

    private Intent intent;

    @Override
    protected int setLayout() {
        return R.layout.act_select_open_shop_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rllPerson, R.id.rllCompany})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rllPerson:
                intent = new Intent(this,OpenShopAct.class);
                intent.putExtra("isOpenPerson",true);
                startActivity(intent);
                // Finishing right after the start takes this chooser off the back stack.
                finish();
                break;
            case R.id.rllCompany:
                MyApplication.getApplication().getUserInfoBean();
                intent = new Intent(this,CompanyAuthenticationAct.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
