/*
 * Lets the user pick a goods category from a three-level tree that initData builds in memory and
 * hands to the first-level adapter. A click on a first-level row flips its isShow flag, or hides
 * every row and shows only the clicked one, using index to tell the two cases apart. setSelectData
 * walks the tree and writes a slash-separated path of shown and selected names into tvSelectName.
 * Submit returns that text to the caller with result code 108. An UpdateEvent with
 * refreshGoodSelectType clears every third-level selection.
 */
package com.dranobex.shop.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.shop.GoodSelectTypeFirstAdapter;
import com.dranobex.shop.bean.shop.GoodSelectTypeFirst;
import com.dranobex.shop.bean.shop.GoodSelectTypeSecond;
import com.dranobex.shop.bean.shop.GoodSelectTypeThird;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.MyLog;
import com.example.base.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodSelectTypeAct extends BaseAct {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.tvSelectStr)
    TextView tvSelectStr;
    @BindView(R.id.tvSelectName)
    TextView tvSelectName;

    private GoodSelectTypeFirstAdapter adapter;
    private List<GoodSelectTypeFirst> mlist = new ArrayList<>();
    /**
     * Makes the first setSelectData call leave tvSelectStr as it is; every later call sets the
     * prefix label.
     */
    boolean isFirst = true;

    @Override
    protected int setLayout() {
        return R.layout.act_good_select_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        adapter = new GoodSelectTypeFirstAdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                MyLog.d("点击" + position + "     " + mlist.get(position).isShow);
                // index starts at 0, so a first click on row 0 flips that row's current isShow. A
                // first click on row 1 hides all rows and shows only row 1.
                if (index == position) {
                    mlist.get(position).isShow = !mlist.get(position).isShow;
                } else {
                    for (GoodSelectTypeFirst data : mlist) {
                        data.isShow = false;
                    }
                    mlist.get(position).isShow = true;
                }
                MyLog.d("变化后" + mlist.get(position).isShow);
                // Uses the outer field because the listener's adapter parameter shadows it. A full
                // refresh is used since any row's isShow may have changed.
                GoodSelectTypeAct.this.adapter.notifyDataSetChanged();
                index = position;
            }
        });
    }

    @Override
    protected void initData() {
        emptyView.setVisibility(View.GONE);
        // Fixed sample tree. Every node's child list is created here because Event and
        // setSelectData iterate those lists without null checks.
        GoodSelectTypeFirst first1 = new GoodSelectTypeFirst("家具家居", true);
        first1.mlist = new ArrayList<>();
        GoodSelectTypeSecond second11 = new GoodSelectTypeSecond("电话", true);
        second11.mlist = new ArrayList<>();
        second11.mlist.add(new GoodSelectTypeThird(true, "一体机"));
        second11.mlist.add(new GoodSelectTypeThird("高级电话"));
        second11.mlist.add(new GoodSelectTypeThird("字母电话"));

        first1.mlist.add(second11);

        GoodSelectTypeSecond second12 = new GoodSelectTypeSecond("电脑");
        second12.mlist = new ArrayList<>();
        second12.mlist.add(new GoodSelectTypeThird("一体机"));
        second12.mlist.add(new GoodSelectTypeThird("笔记本"));
        second12.mlist.add(new GoodSelectTypeThird("台式电脑"));
        first1.mlist.add(second12);

        GoodSelectTypeFirst first2 = new GoodSelectTypeFirst("办公室用品");
        first2.mlist = new ArrayList<>();
        GoodSelectTypeSecond second21 = new GoodSelectTypeSecond("打印机");
        second21.mlist = new ArrayList<>();
        second21.mlist.add(new GoodSelectTypeThird("单色打印机"));
        second21.mlist.add(new GoodSelectTypeThird("双色打印机"));

        first2.mlist.add(second21);

        mlist.add(first1);
        mlist.add(first2);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent msg) {
        // Walks all three levels and clears each third-level isSelect; first- and second-level
        // isShow flags are left unchanged.
        if (msg.refreshGoodSelectType) {
            for (int i = 0; i < mlist.size(); i++) {
                for (GoodSelectTypeSecond second : mlist.get(i).mlist) {
                    for (GoodSelectTypeThird third : second.mlist) {
                        third.isSelect = false;
                    }
                }
            }
        }
    }

    /**
     * 选中后回调
     */
    public void setSelectData() {
        if (isFirst) {
            isFirst = false;
        } else {
            tvSelectStr.setText("已选中：");
        }
        // Example: if the first row and its first second-level node are shown and that node's
        // second third-level entry is selected, the text becomes first/second/third. A shown
        // second-level node is appended even when its first-level row is hidden. The break stops
        // at the first selected entry in each second-level node. tvSelectName is only set when
        // some entry is selected, so with none selected it keeps its earlier text.
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < mlist.size(); i++) {
            GoodSelectTypeFirst first = mlist.get(i);
            if (first.isShow) {
                str.append(first.name);
            }
            for (GoodSelectTypeSecond second : first.mlist) {
                if (second.isShow) {
                    str.append("/" + second.name);
                }
                for (GoodSelectTypeThird third : second.mlist) {
                    if (third.isSelect) {
                        str.append("/" + third.name);
                        tvSelectName.setText(str);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns whatever tvSelectName shows at this moment, under the extra key seleceGoodType, then
     * closes the screen.
     */
    public void Submit(View view) {
        Intent intent = new Intent();
        intent.putExtra("seleceGoodType", tvSelectName.getText().toString());
        setResult(108, intent);
        finish();
    }

    /**
     * 保存搜索记录
     */
    private void submitData(int cid) {
        // Sends cid as a request body to the search-history endpoint; both callbacks ignore the
        // outcome.
        Map<String, Object> map = new HashMap<>();
        map.put("cid", cid);
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        retrofitCreator.requestData(retrofitCreator.getApi().saveSearchHistory(retrofitCreator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult response) {

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Position of the last clicked first-level row, read and written only by the click listener in
     * initView.
     */
    private int index;
}
