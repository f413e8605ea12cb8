/*
 * Lists the shop's goods categories vertically and lets the user add, edit or delete them. Rows
 * are fetched from the server into mlist. The adapter holds mlist by reference, so every load
 * clears and refills that same list and then notifies the adapter. Adding and editing both open
 * EditTypeAct with request code 1, and a return with result code 100 reloads the list. A
 * successful delete also reloads it.
 */
package com.dranobex.shop.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.shop.ShopTypeListAdapter;
import com.dranobex.shop.bean.shop.ShopTypeListResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.utils.PaceItemDecoration;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class ShopTypeManagerAct extends BaseAct {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * The adapter shares this list by reference, so dealData must change this instance and never
     * replace it, or the adapter would keep showing the old rows.
     */
    List<ShopTypeListResult.ShopTypeBean> mlist = new ArrayList<>();
    ShopTypeListAdapter adapter;
    /**
     * Only the latest launch intent is kept, and each click overwrites it.
     */
    private Intent intent;

    @Override
    protected int setLayout() {
        return R.layout.act_shop_type_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The right title button opens EditTypeAct without the isEdit, cid and name extras that
        // the edit path sends, using request code 1 so the result reaches onActivityResult.
        titleView.setRightTextBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                intent = new Intent(ShopTypeManagerAct.this, EditTypeAct.class);
                startActivityForResult(intent, 1);
            }
        }, "新增", R.color.red);

        // Because the adapter shares mlist, later loads only need notifyDataSetChanged.
        adapter = new ShopTypeListAdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PaceItemDecoration(this, 8, 8, 16));

        adapter.setOnItemClickButton(new ShopTypeListAdapter.onItemClickButton() {
            @Override
            public void edit(final int cid, String name) {

                // This uses the same request code as the add path, so both flows end in the single
                // reload check in onActivityResult.
                intent = new Intent(ShopTypeManagerAct.this, EditTypeAct.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("cid", cid);
                intent.putExtra("name", name);
                startActivityForResult(intent, 1);
            }

            @Override
            public void delelt(int cid) {
                // The list is refreshed only after the server reports the delete succeeded.
                deleltShopType(cid);
            }
        });
    }

    @Override
    protected void initData() {

        getData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return with result code 100 to request 1 reloads; any other result leaves the
        // rows as they are.
        if (requestCode == 1 && resultCode == 100) {
            getData();
        }
    }

    /**
     * Shows a loading dialog and fetches the whole category list, and both callbacks dismiss the
     * dialog. On failure the current rows stay on screen and only the server message is shown.
     */
    private void getData() {
        RetrofitCreator instance = RetrofitCreator.getInstance();
        showLoadingDialog();
        instance.requestData(instance.getApi().getShopTypeList2(), new ResponseCallback<ShopTypeListResult>() {
            @Override
            public void onSuccess(ShopTypeListResult result) {
                dismissLoadingDialog();
                dealData(result);
            }

            @Override
            public void onFail(int status, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * Replaces the contents in place, e.g. 3 old rows and a response of 2 leave exactly 2. The
     * empty view shows only when the server returned none.
     */
    private void dealData(ShopTypeListResult result) {
        mlist.clear();
        mlist.addAll(result.data.list);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(mlist.size() == 0 ? View.VISIBLE : View.GONE);
    }


    private void deleltShopType(int cid) {
        RetrofitCreator instance = RetrofitCreator.getInstance();
        showLoadingDialog();
        // The category id goes into the request path, e.g. cid 15 yields
        // /storeapi/goods/cate/destroy/15.
        String path = "/storeapi/goods/cate/destroy/" + cid;
        instance.requestData(instance.getApi().deleltShopType(path), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                dismissLoadingDialog();
                // The list is reloaded from the server instead of dropping the row locally, so it
                // matches the server's state.
                getData();
            }

            @Override
            public void onFail(int status, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }
}
