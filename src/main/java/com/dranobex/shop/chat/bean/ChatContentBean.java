/*
 * Holds one chat row as parsed from a message record, plus the locally set fieldType. The
 * multi-type list reads fieldType through getItemType to pick the row layout.
 */
package com.dranobex.shop.chat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a chat list. fieldType is the row kind: 0 received, 1 sent, 3 robot received,
 * 4 robot sent (the notice list uses its own 0 and 1).
 */
public class ChatContentBean implements MultiItemEntity {
    public int message_id;
    public String from_account;
    public String to_account;
    public String created_at;
    public String cover;
    public int is_read;
    public int audio_is_read;
    public int fieldType;
    public ChatMessageBean message;

    public ChatContentBean() {
    }

    /**
     * Used for rows built locally, where only the row kind is known; every other field keeps its
     * default of 0 or null.
     */
    public ChatContentBean(int fieldType) {
        this.fieldType = fieldType;
    }

    @Override
    public int getItemType() {
        return fieldType;
    }

    @Override
    public String toString() {
        // Leaves out cover and audio_is_read; message prints through ChatMessageBean.toString, or
        // as "null" when absent.
        return "ChatContentBean{message_id=" + message_id + ", from_account='" + from_account + "', to_account='" + to_account
                + "', fieldType=" + fieldType + ", is_read=" + is_read + ", created_at='" + created_at + "', message=" + message + "}";
    }
}
