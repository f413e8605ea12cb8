/*
 * Plain holder for one tile of the chat's extra-actions panel: icon is a resource id, and name is
 * the caption under it.
 */
package com.dranobex.shop.chat.bean;

/**
 * One tile of the chat "+" panel: its icon and its label.
 */
public class ChatMenuBean {
    public int icon;
    public String name;

    public ChatMenuBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
