package com.dranobex.shop.bean.afterSale;

/**
 * Server-driven action button. key identifies the action, color is a hex string like #333333, and
 * display/express are 0 or 1 flags.
 */
public class ButtonItem {
    /**
     * key : after_detail
     * name : 售后详情
     * display : 0
     * express : 0
     * alert : 售后详情
     * color : #333333
     */

    public String key;
    public String name;
    public int display;
    public int express;
    public String alert;
    public String color;
}
