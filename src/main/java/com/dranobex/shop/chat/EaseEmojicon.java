/*
 * Pairs an int h with icon text for one emoji entry.
 */
package com.dranobex.shop.chat;

/**
 * Description:<表情><br>
 */
public class EaseEmojicon {

    public int h;
    public String icon_txt;

    public EaseEmojicon() {
    }

    public EaseEmojicon(int h, String icon_txt) {
        this.h = h;
        this.icon_txt = icon_txt;
    }
}
