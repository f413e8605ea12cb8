/*
 * Adds or renames a goods category through one name field. initView wires the submit button and,
 * when the isEdit extra is set, preloads cid and the current name; initData does nothing.
 * Submitting trims and checks the name, sends it as cname to the add or update endpoint, and on
 * success sets result code 100 and closes.
 */
package com.dranobex.shop.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.utils.MyLog;
import com.example.base.view.ClearEditText;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 说明:编辑商品类型
 */
public class EditTypeAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.edtName)
    ClearEditText edtName;
    /**
     * Last preloaded or submitted name; every submit reads it again from the field.
     */
    private String name;
    private boolean isEdit = false;
    /**
     * Category id from the cid extra, 0 if missing; used only in edit mode to build the update
     * path.
     */
    private int cid;

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.rtvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, input made only of spaces counts as empty and is rejected.
                name = edtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    StyleToastUtil.showToastShort("名称不能是空");
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("cname", name);

                    if (isEdit) {
                        editData(map, cid);
                    } else {
                        addData(map);
                    }
                }
            }
        });

        // Read in initView after the listener is set, but before any click can run, so the
        // listener always sees the final isEdit value.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        MyLog.e("isEdit:" + isEdit);
        if (isEdit) {
            cid = getIntent().getIntExtra("cid", 0);
            // A local with the same name as the field; its value is copied into the field and the
            // input.
            String name = getIntent().getStringExtra("name");
            this.name = name;
            edtName.setText(this.name);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.act_edit_type;
    }

    private void addData(Map<String, Object> map) {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        Call<HttpResult> call = retrofitCreator.getApi().addShopType(retrofitCreator.getRequestBody(map));
        retrofitCreator.requestData(call, new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();
                Intent intent = new Intent();
                // Both add and edit finish with result code 100 and an empty intent.
                setResult(100, intent);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void editData(Map<String, Object> map, int cid) {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // cid forms the path; for example, cid 12 gives /storeapi/goods/cate/update/12.
        String url = "/storeapi/goods/cate/update/" + cid;
        Call<HttpResult> call = retrofitCreator.getApi().editShopType(url, retrofitCreator.getRequestBody(map));
        retrofitCreator.requestData(call, new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();
                Intent intent = new Intent();
                setResult(100, intent);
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
