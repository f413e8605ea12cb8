/*
 * Shows top-level goods categories. Each row has a name, an arrow and a nested list of
 * second-level categories that is visible only when the row's isShow is true. Every bind builds a
 * new GoodSelectTypeSecondAdapter over the row's mlist. Clicks in that nested list change isShow
 * on the second-level items, so they open and close like an accordion.
 */
package com.dranobex.shop.adapter.shop;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.shop.GoodSelectTypeFirst;
import com.dranobex.shop.bean.shop.GoodSelectTypeSecond;
import com.example.base.utils.MyLog;

import java.util.List;

public class GoodSelectTypeFirstAdapter extends BaseQuickAdapter<GoodSelectTypeFirst, BaseViewHolder> {

    /**
     * Last clicked nested position, starting at 0. It is a single field shared by the nested lists
     * of all rows.
     */
    private int index;
    public GoodSelectTypeFirstAdapter(List<GoodSelectTypeFirst> mlist) {
        super(R.layout.item_good_select_type_first, mlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodSelectTypeFirst item) {

        helper.setText(R.id.tvName, item.name);

        final ImageView ivArrows = helper.getView(R.id.ivArrows);
        ivArrows.setImageResource(item.isShow?R.mipmap.icon_more_up:R.mipmap.icon_down);

        final List<GoodSelectTypeSecond> mlist = item.mlist;
        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        final GoodSelectTypeSecondAdapter goodSelectTypeAdapter = new GoodSelectTypeSecondAdapter(mlist);
        recyclerView.setAdapter(goodSelectTypeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // GONE hides the nested list and also removes its space while the row is collapsed.
        recyclerView.setVisibility(item.isShow?View.VISIBLE:View.GONE);

        goodSelectTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyLog.d("点击"+position+"     "+mlist.get(position).isShow);
                // Clicking the same position as last time toggles it, while any other position
                // closes every sibling and opens only that one. For example, with index 0,
                // clicking position 0 closes an open item; clicking 2 after that closes all and
                // opens 2.
                if (index==position){
                    mlist.get(position).isShow = !mlist.get(position).isShow;

                }else {
                    for (GoodSelectTypeSecond goodSelectTypeSecond:mlist) {
                        goodSelectTypeSecond.isShow = false;
                    }
                    mlist.get(position).isShow = true;
                }
                MyLog.d("变化后"+mlist.get(position).isShow);
                // Only the nested adapter is refreshed; the outer row is not rebound.
                goodSelectTypeAdapter.notifyDataSetChanged();
                index = position;
            }
        });

    }
}
