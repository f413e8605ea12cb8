/*
 * Searches places by name with the platform Geocoder and returns the chosen one to the caller. A
 * keyboard search calls search, which asks for up to 20 addresses and passes them to show on the
 * UI thread. On API 33 and later it uses the asynchronous listener; on older versions it blocks on
 * a new thread instead. show converts each Address into a MapBean in mlist, and a tap returns that
 * bean plus a map picture address built from STATIC_MAP_URL, with result code 1000.
 */
package com.dranobex.shop.chat.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.bean.map.MapBean;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择位置 for chat: places found by the platform Geocoder for the typed query. A tap returns
 * resultCode 1000 with Serializable "mapBean" and "url", the map picture of the place.
 */
public class MapPoiSearchAct2 extends BaseAct {

    /**
     * Static map picture of a place, filled with longitude and latitude; set at run time like the
     * other service addresses.
     */
    public static String STATIC_MAP_URL = "https://map.shop.example/static?lng=%s&lat=%s";
    private EditText edtSearch;
    /**
     * Created with Locale.CHINA, so address parts come back in that locale where the geocoding
     * provider supports it.
     */
    private Geocoder geocoder;
    /**
     * Backing list of the adapter; only show rewrites it, and always on the UI thread.
     */
    private List<MapBean> mlist = new ArrayList<>();
    private BaseQuickAdapter<MapBean, BaseViewHolder> adapter;

    @Override
    protected int setLayout() {
        return R.layout.act_map_poi_search2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TitleView) findViewById(R.id.titleView)).setTitle("选择位置");
        geocoder = new Geocoder(this, Locale.CHINA);
        edtSearch = findViewById(R.id.edtSearch);
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hintKb();
                search(edtSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
        adapter = new BaseQuickAdapter<MapBean, BaseViewHolder>(R.layout.item_chat_poi, mlist) {
            @Override
            protected void convert(BaseViewHolder helper, MapBean item) {
                // The address line joins province, city and detail with no separator; show has
                // already turned missing Address parts into empty strings.
                helper.setText(R.id.tvName, item.name)
                        .setText(R.id.tvAddress, item.province + item.city + item.detailAddress);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            MapBean bean = mlist.get(position);
            Intent intent = new Intent();
            intent.putExtra("mapBean", bean);
            // Longitude fills the first %s and latitude the second, matching lng and lat in the
            // template.
            intent.putExtra("url", String.format(Locale.US, STATIC_MAP_URL, bean.longitude, bean.latitude));
            setResult(1000, intent);
            finish();
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Nothing loads until the user searches.
     */
    @Override
    protected void initData() {
    }

    private void search(String word) {
        // Empty input is rejected before any lookup; the caller trims first, so whitespace-only
        // text is rejected too.
        if (TextUtils.isEmpty(word)) {
            StyleToastUtil.showToastShort("请输入地点");
            return;
        }
        // The listener form of getFromLocationName exists only from API 33; the older call blocks
        // and must stay off the UI thread.
        if (Build.VERSION.SDK_INT >= 33) {
            // The listener may be called on another thread, so the result is posted to the UI
            // thread before mlist is touched.
            geocoder.getFromLocationName(word, 20, list -> runOnUiThread(() -> show(list)));
        } else {
            new Thread(() -> {
                try {
                    // A blocking lookup on the worker thread; an IOException becomes the 搜索失败
                    // toast, and the old list stays.
                    List<Address> list = geocoder.getFromLocationName(word, 20);
                    runOnUiThread(() -> show(list));
                } catch (IOException e) {
                    runOnUiThread(() -> StyleToastUtil.showToastShort("搜索失败"));
                }
            }).start();
        }
    }

    /**
     * Clears and refills mlist, so each search replaces the previous results; a null list gives an
     * empty list and the 没有找到相关地点 toast.
     */
    private void show(List<Address> list) {
        mlist.clear();
        if (list != null) {
            for (Address a : list) {
                // The detail part is sub-locality, street and street number concatenated without
                // spaces, each missing part contributing nothing.
                MapBean bean = new MapBean(a.getLongitude(), a.getLatitude(), text(a.getAdminArea()), text(a.getLocality()),
                        text(a.getFeatureName()), text(a.getSubLocality()) + text(a.getThoroughfare()) + text(a.getSubThoroughfare()));
                mlist.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
        if (mlist.isEmpty()) {
            StyleToastUtil.showToastShort("没有找到相关地点");
        }
    }

    /**
     * Turns a missing Address part into an empty string, so concatenation never produces the text
     * null.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
