/*
 * Lets the user pick one goods item from a shop to put into the chat. initData reads the shop id
 * from the intent and loads the first list. Pressing search on the keyboard reloads the list,
 * using the text in edtSearch as the keyword. Each result replaces the contents of mlist, which
 * the adapter reads directly, and a tap on a row copies that item's fields into extras and
 * finishes with result code 1000.
 */
package com.dranobex.shop.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.chat.bean.GoodListResult;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.view.PriceView2;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品: lists the chat partner's shop goods (extra "shop_id"), searchable by keyword; a tap
 * returns resultCode 1000 with the goods_* extras of the goods card.
 */
public class ChatSelectGoodAct extends BaseAct {

    /**
     * Shop whose goods are listed; it is 0 when the starting intent carries no shop_id, and that 0
     * is sent to the server as is.
     */
    private int shop_id;
    private EditText edtSearch;
    /**
     * Backing list the adapter reads directly; getData clears and refills it in place, so the
     * adapter never needs a new list.
     */
    private List<GoodListResult.GoodBean> mlist = new ArrayList<>();
    private BaseQuickAdapter<GoodListResult.GoodBean, BaseViewHolder> adapter;

    @Override
    protected int setLayout() {
        return R.layout.act_chat_select_good;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TitleView) findViewById(R.id.titleView)).setTitle("选择商品");
        edtSearch = findViewById(R.id.edtSearch);
        // Only the keyboard's search action triggers a load; returning false for other actions
        // leaves them to the default handling.
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hintKb();
                getData();
                return true;
            }
            return false;
        });
        adapter = new BaseQuickAdapter<GoodListResult.GoodBean, BaseViewHolder>(R.layout.item_chat_select_good, mlist) {
            @Override
            protected void convert(BaseViewHolder helper, GoodListResult.GoodBean item) {
                Glide.with(mContext)
                        .load(HttpConstant.BASE_IMG_URL + "/" + item.goods_cover)
                        .dontAnimate()
                        .placeholder(R.mipmap.icon_good_default)
                        .error(R.mipmap.icon_good_default)
                        .into((ImageView) helper.getView(R.id.ivGood));
                helper.setText(R.id.tvTitle, item.goods_title);
                PriceView2 tvPrice = helper.getView(R.id.tvPrice);
                // goods_type 1 shows the deposit with the /天 suffix, and every other type shows
                // goods_price with no suffix; for example, type 1 with deposit 50 gives price 50
                // and right text /天.
                tvPrice.setPrice(item.goods_type == 1 ? item.goods_deposit : item.goods_price);
                tvPrice.setRightText(item.goods_type == 1 ? "/天" : "");
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            GoodListResult.GoodBean good = mlist.get(position);
            Intent intent = new Intent();
            intent.putExtra("goods_id", good.goods_id);
            intent.putExtra("goods_type", good.goods_type);
            intent.putExtra("goods_title", good.goods_title);
            intent.putExtra("goods_cover", good.goods_cover);
            intent.putExtra("goods_deposit", good.goods_deposit);
            intent.putExtra("goods_price", good.goods_price);
            // Callers must check for result code 1000; a back press leaves the default canceled
            // result with no extras.
            setResult(1000, intent);
            finish();
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        shop_id = getIntent().getIntExtra("shop_id", 0);
        // getData reads edtSearch, which initView sets, so this must not run before initView.
        getData();
    }

    private void getData() {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        // The loading dialog is dismissed in both callbacks, so every request ends with it closed.
        showLoadingDialog();
        retrofitCreator.requestData(retrofitCreator.getApi().getGoodList(shop_id, edtSearch.getText().toString()), new ResponseCallback<GoodListResult>() {
            @Override
            public void onSuccess(GoodListResult data) {
                dismissLoadingDialog();
                // Old rows are dropped even when the response has no data or list, so an empty
                // answer shows an empty list plus the 暂无商品 toast.
                mlist.clear();
                if (data.data != null && data.data.list != null) {
                    mlist.addAll(data.data.list);
                }
                adapter.notifyDataSetChanged();
                if (mlist.isEmpty()) {
                    StyleToastUtil.showToastShort("暂无商品");
                }
            }

            @Override
            public void onFail(int code, String message) {
                dismissLoadingDialog();
                // On failure mlist and the adapter keep the previous results.
                StyleToastUtil.showToastShort(message);
            }
        });
    }
}
