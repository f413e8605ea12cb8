/*
 * Feeds the chat's emoji panel: each string in the list becomes one item_chat_meme cell, and its
 * tvMeme text shows the string unchanged.
 */
package com.dranobex.shop.chat.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;

import java.util.List;

/**
 * Emoji grid of the chat; each item is one emoji string from EmojiUtil.initEmojiString().
 */
public class MemeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MemeAdapter(List<String> data) {
        super(R.layout.item_chat_meme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvMeme, item);
    }
}
