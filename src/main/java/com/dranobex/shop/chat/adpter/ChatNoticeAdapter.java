/*
 * Binds notice rows for two row kinds that share the same binding: both show created_at and the
 * message's content. fieldType 0 uses the plain layout and 1 the order layout, and a null message
 * gives empty text.
 */
package com.dranobex.shop.chat.adpter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.chat.bean.ChatContentBean;

import java.util.List;

/**
 * Rows of NoticeListAct: fieldType 0 is a plain notice, 1 an order notice; each shows its time
 * and the message text when there is one.
 */
public class ChatNoticeAdapter extends BaseMultiItemQuickAdapter<ChatContentBean, BaseViewHolder> {

    public ChatNoticeAdapter(List<ChatContentBean> data) {
        super(data);
        addItemType(0, R.layout.item_chat_notice);
        addItemType(1, R.layout.item_chat_notice_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatContentBean item) {
        helper.setText(R.id.tvTime, item.created_at)
                .setText(R.id.tvContent, item.message == null ? "" : item.message.content);
    }
}
