/*
 * Shows the stock entries of one goods item in an editable list and saves them back. initData
 * reads the goods id and loads the entries from a path built on that id. The save button sends the
 * same list to the same path, posts a data-refresh event and closes.
 */
package com.dranobex.shop.activity.shop;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.shop.EditAdapter;
import com.dranobex.shop.bean.shop.InventoryResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.PaceItemDecoration;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 说明:编辑商品库存量
 */
public class EditStoreNumsAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Stock entries shared with EditAdapter; the same list is sent under attrs on save.
     */
    private List<InventoryResult.InventoryBean> mlist = new ArrayList<>();
    private int id;
    private EditAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.setRightTextBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        }, "保存", R.color.color333333);

        adapter = new EditAdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PaceItemDecoration(this, 8, 8, 16));
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is missing, which gives the path /storeapi/goods/kucun/0.
        id = getIntent().getIntExtra("id", 0);
        getData();
    }

    private void getData() {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        String url = "/storeapi/goods/kucun/" + id;
        Call<InventoryResult> call = retrofitCreator.getApi().getRepertoryList(url);
        retrofitCreator.requestData(call, new ResponseCallback<InventoryResult>() {
            @Override
            public void onSuccess(InventoryResult result) {
                dismissLoadingDialog();
                // Appends instead of replacing; getData runs once from initData, so the list
                // starts empty.
                mlist.addAll(result.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.act_edit_store_nums;
    }

    /**
     * Nothing is checked here; whatever mlist holds when the button is tapped is sent, which is an
     * empty list if the load failed.
     */
    private void submitData() {
        Map<String, Object> map = new HashMap<>();
        map.put("attrs", mlist);

        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // The save targets the same id-based path as the load.
        String url = "/storeapi/goods/kucun/" + id;
        Call<HttpResult> call = retrofitCreator.getApi().editRepertory(url, retrofitCreator.getRequestBody(map));
        retrofitCreator.requestData(call, new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();

                // This event is marked with isRefreshData rather than isRefreshFreight, and it is
                // posted before finish.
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
