/*
 * Template for this app's activities: onCreate sets the content view from setLayout(), binds views
 * with ButterKnife, then calls initView and then initData, so bound fields are ready in both.
 */
package com.dranobex.shop.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.example.base.activity.CommonBaseActivity;

abstract public class BaseAct extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
    }

    protected abstract int setLayout();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

}
