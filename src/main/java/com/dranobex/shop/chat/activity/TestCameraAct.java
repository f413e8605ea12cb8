/*
 * Activity that only supplies the act_test_camera layout through setLayout; its data and view
 * setup hooks are empty.
 */
package com.dranobex.shop.chat.activity;

import android.os.Bundle;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;

public class TestCameraAct extends BaseAct {
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int setLayout() {
        return R.layout.act_test_camera;
    }
}
