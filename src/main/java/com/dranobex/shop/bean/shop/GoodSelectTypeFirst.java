/*
 * Holds a first-level category row, with second-level rows in mlist and an isShow flag.
 */
package com.dranobex.shop.bean.shop;

import java.util.List;

//商品分类一级item
public class GoodSelectTypeFirst {
    public String name;
    public boolean isShow;
    public List<GoodSelectTypeSecond> mlist;
    
    /**
     * Leaves mlist null and isShow false.
     */
    public GoodSelectTypeFirst(String name) {
        this.name = name;
    }
    
    public GoodSelectTypeFirst(String name, boolean isShow) {
        this.name = name;
        this.isShow = isShow;
    }
}
