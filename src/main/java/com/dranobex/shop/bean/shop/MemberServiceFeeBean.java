/*
 * Holds one selectable member service fee option with its title, price and selection flag.
 */
package com.dranobex.shop.bean.shop;

public class MemberServiceFeeBean {
    public String id; // 类型 1=>月 2=>季 3=>半年 4=>年
    public String title;
    public int money;
    public boolean isSelect;

    /**
     * Leaves every field at its default.
     */
    public MemberServiceFeeBean() {
    }
    

    public MemberServiceFeeBean(String id, String title, int money, boolean isSelect) {
        this.id = id;
        this.title = title;
        this.money = money;
        this.isSelect = isSelect;
    }
}
