/*
 * Lets the user type a place name, looks it up with the platform Geocoder on a background thread
 * and lists up to ten matches; tapping one finishes the screen with that match. The search button
 * passes the trimmed text to search(), which builds MapBean rows off the main thread and then
 * swaps them into mlist on the main thread. The adapter built in initView and the item click both
 * read that same mlist, so the list must be changed only on the main thread and followed by
 * notifyDataSetChanged.
 */
package com.dranobex.shop.activity.map;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.bean.map.MapBean;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址: looks the typed place up with the platform Geocoder and returns the tapped one with
 * resultCode 1000 and Serializable "mapBean".
 */
public class MapPoiSearchAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Backs the adapter and is indexed by the click listener, so a tapped position always maps to
     * the row being shown; search() replaces its contents rather than the list object.
     */
    private List<MapBean> mlist = new ArrayList<>();
    private BaseQuickAdapter<MapBean, BaseViewHolder> adapter;

    @Override
    protected int setLayout() {
        return R.layout.act_map_poi_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.setTitle("选择地址");
        // The platform two-line row puts the match name in text1 and its address line in text2.
        adapter = new BaseQuickAdapter<MapBean, BaseViewHolder>(android.R.layout.simple_list_item_2, mlist) {
            @Override
            protected void convert(BaseViewHolder helper, MapBean item) {
                helper.setText(android.R.id.text1, item.name);
                helper.setText(android.R.id.text2, item.detailAddress);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // position indexes mlist directly, which holds because the adapter was given this same
        // list instance.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("mapBean", mlist.get(position));
                // The result is set before finish() so the caller receives it; leaving by back
                // gives the caller no bean.
                setResult(1000, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.rtvSearch})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rtvSearch) {
            // The text is trimmed first, so input of only spaces counts as empty in search().
            search(edtSearch.getText().toString().trim());
        }
    }

    private void search(String word) {
        // Empty input stops here with a toast, and the current list stays as it was.
        if (TextUtils.isEmpty(word)) {
            StyleToastUtil.showToastShort("请输入关键字");
            return;
        }
        hintKb();
        // The lookup goes over the network, so it runs off the main thread; the list is replaced
        // on the main thread once it ends.
        new Thread(() -> {
            List<MapBean> found = new ArrayList<>();
            try {
                // Asks for at most 10 matches; a null answer is treated like an empty one and
                // yields no rows.
                List<Address> addresses = new Geocoder(this).getFromLocationName(word, 10);
                if (addresses != null) {
                    for (Address a : addresses) {
                        // Callers compare province with city, so neither may be null.
                        String province = a.getAdminArea() == null ? "" : a.getAdminArea();
                        // With no locality the province is used as city, so a match with admin
                        // area "X" and no locality gets province "X" and city "X".
                        String city = TextUtils.isEmpty(a.getLocality()) ? province : a.getLocality();
                        // getMaxAddressLineIndex is -1 when the address has no lines; the typed
                        // word is then used as the line.
                        String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : word;
                        MapBean bean = new MapBean(a.getLongitude(), a.getLatitude(), province, city,
                                TextUtils.isEmpty(a.getFeatureName()) ? line : a.getFeatureName(), line);
                        // getSubLocality can be null, so area may stay null in the bean.
                        bean.area = a.getSubLocality();
                        bean.address = line;
                        found.add(bean);
                    }
                }
            } catch (Exception e) {
                runOnUiThread(() -> StyleToastUtil.showToastShort("地址搜索失败"));
            }
            // Views and the adapter are touched only on the main thread, hence the hop back before
            // changing mlist.
            runOnUiThread(() -> {
                mlist.clear();
                mlist.addAll(found);
                adapter.notifyDataSetChanged();
                // The empty view shows when the lookup found nothing, e.g. a failure or zero
                // matches.
                emptyView.setVisibility(mlist.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }).start();
    }
}
