/*
 * Shows second-level categories, each with an arrow and a nested GoodSelectTypeThirdAdapter list
 * of its third-level items, visible only while isShow is true. Picking a third-level item marks it
 * selected and announces the change on the default EventBus.
 */
package com.dranobex.shop.adapter.shop;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.shop.GoodSelectTypeSecond;
import com.example.base.bean.UpdateEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodSelectTypeSecondAdapter extends BaseQuickAdapter<GoodSelectTypeSecond, BaseViewHolder> {

    private int index;
    public GoodSelectTypeSecondAdapter(List<GoodSelectTypeSecond> mlist) {
        super(R.layout.item_good_select_type_second, mlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodSelectTypeSecond item) {

        helper.setText(R.id.tvName, item.name);

        ImageView ivArrows = helper.getView(R.id.ivArrows);
        ivArrows.setImageResource(item.isShow?R.mipmap.icon_more_up:R.mipmap.icon_down);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new inner adapter is built on every bind over item.mlist, so the inner list always
        // reflects the current contents of that list.
        final GoodSelectTypeThirdAdapter goodSelectTypeAdapter = new GoodSelectTypeThirdAdapter(item.mlist);
        recyclerView.setAdapter(goodSelectTypeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setVisibility(item.isShow?View.VISIBLE:View.GONE);

        goodSelectTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                index = position;

                UpdateEvent updateEvent = new UpdateEvent();
                updateEvent.refreshGoodSelectType = true;
                // The UpdateEvent carries refreshGoodSelectType set to true and is posted before
                // the picked item is marked.
                EventBus.getDefault().post(updateEvent);

                // Setting isSelect and refreshing makes the third-level adapter rebind, and that
                // rebind reports each selected row to the activity.
                item.mlist.get(position).isSelect = true;
                goodSelectTypeAdapter.notifyDataSetChanged();
            }
        });
    }
}
