/*
 * Shows a search screen with a keyword box, a history tag list and a hot-word tag list, and opens
 * SearchResultAct2 with the chosen word and shop_id. initView wires the two TagFlowLayouts and the
 * keyboard send action. initData then reads shop_id from the launching intent and loads the word
 * lists through RetrofitCreator. History is fetched and added to only when SPUtil returns a
 * non-empty api_token; otherwise the history section is hidden. Each successful add reloads the
 * history list from the server.
 */
package com.dranobex.shop.activity.good;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.shop.TabelTagAdapter2;
import com.dranobex.shop.bean.shop.KeyWordResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.bean.StringListBean;
import com.example.base.utils.SPUtil;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.flowlayout.FlowLayout;
import com.example.base.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAct2 extends BaseAct {

    @BindView(R.id.rlStatusBar)
    RelativeLayout rlStatusBar;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.llHistorySearch)
    LinearLayout llHistorySearch;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.llHotSearch)
    LinearLayout llHotSearch;
    @BindView(R.id.flowLayout2)
    TagFlowLayout flowLayout2;

    /**
     * Reused for every launch of SearchResultAct2; each tag click or send action builds a fresh
     * Intent into it before calling startActivity.
     */
    private Intent intent;
    /**
     * Read from the launching intent in initData, 0 when the extra is absent, and forwarded
     * unchanged with every search.
     */
    private int shop_id;

    /**
     * History words from the server; the history tag click handler reads entries by tag position,
     * and ivClearHistory does nothing while this list is empty.
     */
    private List<StringListBean> mlist1 = new ArrayList<>();
    private List<StringListBean> mlist2 = new ArrayList<>();//热门搜索

    /**
     * Word last chosen from a hot tag or typed and trimmed in the box; addHistorySearchKeyWord
     * sends this field, so it must be set before that call.
     */
    private String word;
    private TabelTagAdapter2 tagAdapter;
    private TabelTagAdapter2 tagAdapter2;

    @Override
    protected int setLayout() {
        return R.layout.act_search_2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sizes the rlStatusBar placeholder to the device status bar height so the content starts
        // below it.
        rlStatusBar.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);

        //历史搜搜关键词
        tagAdapter = new TabelTagAdapter2();
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setEnableCancelSelected(false);
        tagAdapter.setItems(mlist1);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent, boolean clickSelected) {
                // Copies the tapped history word into the box and reads it back for the intent, so
                // the results screen gets exactly the displayed text; history taps do not call
                // addHistorySearchKeyWord.
                edtSearch.setText(mlist1.get(position).word);
                intent = new Intent(SearchAct2.this, SearchResultAct2.class);
                intent.putExtra("shop_id", shop_id);
                intent.putExtra("word", edtSearch.getText().toString());
                startActivity(intent);
                return true;
            }
        });

        //热门搜搜关键词
        tagAdapter2 = new TabelTagAdapter2();
        flowLayout2.setAdapter(tagAdapter2);
        flowLayout2.setEnableCancelSelected(false);
        tagAdapter2.setItems(mlist2);
        flowLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent, boolean clickSelected) {
                // Stored in the field first because addHistorySearchKeyWord reads word, not the
                // search box.
                word = mlist2.get(position).word;
                // Records the hot word as history only when a non-empty api_token is stored; the
                // search itself starts either way.
                if (!TextUtils.isEmpty(SPUtil.getString(SearchAct2.this, "api_token", ""))) {
                    addHistorySearchKeyWord();
                }
                edtSearch.setText(word);
                intent = new Intent(SearchAct2.this, SearchResultAct2.class);
                intent.putExtra("shop_id", shop_id);
                intent.putExtra("word", edtSearch.getText().toString());
                startActivity(intent);
                return true;
            }
        });
        //监听键盘发送按钮
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action starts a search; other editor actions fall through to
                // return false.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Trimmed so an entry of only spaces counts as empty and shows the prompt
                    // instead of searching.
                    word = edtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(word)) {
                        StyleToastUtil.showToastShort("请输入关键字");
                        return false;
                    }
                    if (!TextUtils.isEmpty(SPUtil.getString(SearchAct2.this, "api_token", ""))) {
                        addHistorySearchKeyWord();
                    }
                    intent = new Intent(SearchAct2.this, SearchResultAct2.class);
                    intent.putExtra("shop_id", shop_id);
                    // Passes the trimmed word, while the tag handlers pass the box text as
                    // displayed.
                    intent.putExtra("word", word);
                    startActivity(intent);
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    @OnClick({R.id.ivLeftReturn, R.id.ivClearHistory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeftReturn:
                hintKb();
                finish();
                break;
            case R.id.ivClearHistory:
                // Skips the server call when there is nothing to clear; mlist1 stays empty unless
                // history was loaded, which requires api_token.
                if (mlist1.size() == 0) return;
                clearSearchHistory();
                break;
        }
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is missing; SearchResultAct2 switches the last argument of
        // its requests on a 0 shop_id.
        shop_id = getIntent().getIntExtra("shop_id", 0);

        // Without a stored api_token the history section is hidden and never fetched, while hot
        // words load regardless.
        if (!TextUtils.isEmpty(SPUtil.getString(this, "api_token", ""))) {
            getHistorySearchKeyWord();//历史搜索词
        } else {
            llHistorySearch.setVisibility(View.GONE);
        }
        getHotSearchKeyWord();//热门搜索词
    }

    /**
     * 获取历史搜索词
     */
    private void getHistorySearchKeyWord() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        creator.requestData(creator.getApi().getHistorySearchKeyWord(), new ResponseCallback<KeyWordResult>() {
            @Override
            public void onSuccess(KeyWordResult data) {
                // Replaces rather than appends, so the reload after each add does not duplicate
                // words.
                mlist1.clear();
                mlist1.addAll(data.data);
                tagAdapter.notifyDataChanged();

                // Both the section and its flow layout follow the list size, so an empty history
                // hides the whole block.
                llHistorySearch.setVisibility(mlist1.size() > 0 ? View.VISIBLE : View.GONE);
                flowLayout.setVisibility(mlist1.size() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * 获取热门搜索词
     */
    private void getHotSearchKeyWord() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        creator.requestData(creator.getApi().getHotSearchKeyWord(), new ResponseCallback<KeyWordResult>() {
            @Override
            public void onSuccess(KeyWordResult data) {
                mlist2.clear();
                mlist2.addAll(data.data);
                tagAdapter2.notifyDataChanged();
                // Only the section container is toggled here; flowLayout2 itself keeps its
                // visibility.
                llHotSearch.setVisibility(mlist2.size() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * 删除历史搜索记录
     */
    private void clearSearchHistory() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        // The dialog is dismissed in both callbacks so it does not stay on screen after the
        // request ends.
        showLoadingDialog();
        creator.requestData(creator.getApi().clearSearchHistory(), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();
                // The local list is cleared only after the server confirms; on failure the tags
                // and section stay as they were.
                llHistorySearch.setVisibility(View.GONE);
                mlist1.clear();
                tagAdapter.notifyDataChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * 添加搜索词
     */
    private void addHistorySearchKeyWord() {
        // The body carries just the word key, and getRequestBody converts the map into the request
        // body.
        Map<String, Object> map = new HashMap<>();
        map.put("word", word);
        RetrofitCreator creator = RetrofitCreator.getInstance();
        creator.requestData(creator.getApi().addHistorySearchKeyWord(creator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                // Reloads history after each add so the tag list picks up the new entry as the
                // server returns it.
                getHistorySearchKeyWord();
            }

            // Failures are ignored: the search has already been started and the history list keeps
            // its old contents.
            @Override
            public void onFail(int code, String msg) {
            }
        });
    }


}
