/*
 * Tab or filter entry with an int icon, a name, a selected flag and a count.
 */
package com.dranobex.shop.bean.order;

public class OrderTypeBean {
    public int icon;
    /**
     * The default name is the literal "name" unless the two-argument constructor replaces it.
     */
    public String name = "name";
    public boolean isSelect;
    public int num;

    public OrderTypeBean(){

    }

    public OrderTypeBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
