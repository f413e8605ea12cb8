/*
 * Lets the user choose a category to search by. It opens on the search history, queries categories
 * with the trimmed text as the user types, and goes back to the history when the box is emptied.
 * Both requests pass their rows to showList, which refills the shared mlist in place so that the
 * adapter built on that list sees the change. Tapping a row returns its cid, search and zhima with
 * result code 108 and closes the screen.
 */
package com.dranobex.shop.activity.good;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.good.SearchTypeAdapter;
import com.dranobex.shop.bean.good.SearchHistoryResult;
import com.dranobex.shop.bean.good.SearchTypeBean;
import com.dranobex.shop.bean.good.SearchTypeResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.view.StyleToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品分类搜索: shows the category search history, searches categories as the user types, and
 * returns the tapped one with resultCode 108 ("cid", "search", "zhima").
 */
public class SearchTypeAct extends BaseAct {
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter is built on this exact list object, so it must be changed in place and never
     * reassigned.
     */
    private List<SearchTypeBean> mlist = new ArrayList<>();
    private SearchTypeAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.act_search_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new SearchTypeAdapter(mlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes mlist directly because the adapter is backed by that same
                // list.
                SearchTypeBean bean = mlist.get(position);
                Intent intent = new Intent();
                intent.putExtra("cid", bean.cid);
                intent.putExtra("search", bean.search);
                intent.putExtra("zhima", bean.zhima);
                // The caller receives these three extras in its activity result, under code 108.
                setResult(108, intent);
                finish();
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit sends a request. For example, typing "ab" sends one query for "a" and
            // then one for "ab", and whichever reply arrives last fills the list.
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box goes back to the history list.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    getHistory();
                } else {
                    getSearchData(s.toString().trim());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The screen starts on the history. The same call is used again whenever the search box
        // becomes blank.
        getHistory();
    }

    @OnClick({R.id.ivLeftReturn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivLeftReturn) {
            hintKb();
            finish();
        }
    }

    private void getHistory() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        creator.requestData(creator.getApi().getSearchHistory(), new ResponseCallback<SearchHistoryResult>() {
            @Override
            public void onSuccess(SearchHistoryResult result) {
                // History and search results both go through showList, so both replace whatever
                // rows were shown before.
                showList(result.data);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure only a toast is shown, and the current rows stay on screen.
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void getSearchData(String word) {
        Map<String, Object> map = new HashMap<>();
        map.put("word", word);
        // The query always asks for page 1, so only the first page of matches is ever shown.
        map.put("page", 1);
        RetrofitCreator creator = RetrofitCreator.getInstance();
        creator.requestData(creator.getApi().getSearchData(creator.getRequestBody(map)), new ResponseCallback<SearchTypeResult>() {
            @Override
            public void onSuccess(SearchTypeResult result) {
                showList(result.data.list);
            }

            @Override
            public void onFail(int code, String msg) {
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * Clears first so that a null list empties the screen instead of leaving stale rows.
     * notifyDataSetChanged then redraws from mlist.
     */
    private void showList(List<SearchTypeBean> list) {
        mlist.clear();
        if (list != null) {
            mlist.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
