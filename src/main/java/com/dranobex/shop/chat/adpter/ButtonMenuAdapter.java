/*
 * Shows each ChatMenuBean as a tile with its icon resource and its name; it holds the list it is
 * given and adds no click handling of its own.
 */
package com.dranobex.shop.chat.adpter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.chat.bean.ChatMenuBean;

import java.util.List;

/**
 * Tiles of the chat "+" panel; ChatAct handles the taps by position.
 */
public class ButtonMenuAdapter extends BaseQuickAdapter<ChatMenuBean, BaseViewHolder> {

    public ButtonMenuAdapter(List<ChatMenuBean> data) {
        super(R.layout.item_chat_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMenuBean item) {
        ((ImageView) helper.getView(R.id.ivIcon)).setImageResource(item.icon);
        helper.setText(R.id.tvName, item.name);
    }
}
