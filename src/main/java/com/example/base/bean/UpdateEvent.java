/*
 * Every field is public with a default of false, 0 or null, so a sender sets only the flags and
 * values it means and each receiver checks the ones it handles.
 */
package com.example.base.bean;

/**
 * EventBus event used to refresh screens and to relay chat socket messages.
 */
public class UpdateEvent {
    public boolean isRefreshData;
    public boolean isRefreshNotice;
    public boolean isClearNotice;
    public boolean isRefreshFreight;
    public boolean isRefreshVideo;
    public boolean isRefreshUserInfo;
    public boolean refreshGoodSelectType;
    public boolean isUserUpdate;
    public boolean isMoney;
    public boolean openShop;
    public boolean isTokenLose;
    public boolean isExit;
    // 选择物流公司
    public boolean isSelectLogistics;
    /**
     * Id of the chosen logistics company, sent with isSelectLogistics and its name.
     */
    public int logistics_id;
    public String name;
    // 店铺关注
    public int shop_id;
    public int shop_attention;
    // 聊天
    public boolean is_chat_connect;
    public boolean is_chat_login;
    public boolean chat_list;
    public int all_noread_nums;
    public String chat_account;
    public String type;
    public String data;
    public double volume;
}
