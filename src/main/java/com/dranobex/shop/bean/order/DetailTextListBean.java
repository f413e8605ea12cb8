package com.dranobex.shop.bean.order;

/**
 * One labelled detail row holding name, key and value strings, a color string and an int button
 * flag.
 */
public class DetailTextListBean {
    public String name;
    public String key;
    public String value;
    public String color;


    public int right_button_display;//：右侧显示确认收款按钮
}
