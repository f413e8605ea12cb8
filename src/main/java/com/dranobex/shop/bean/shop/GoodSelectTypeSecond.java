/*
 * Holds a second-level category row, with third-level rows in mlist and an isShow flag.
 */
package com.dranobex.shop.bean.shop;

import java.util.List;

//商品分类二级item
public class GoodSelectTypeSecond {
    public String name;
    public boolean isShow;
    public List<GoodSelectTypeThird> mlist;

    /**
     * Leaves mlist null and isShow false.
     */
    public GoodSelectTypeSecond(String name) {
        this.name = name;
    }

    public GoodSelectTypeSecond(String name, boolean isShow) {
        this.name = name;
        this.isShow = isShow;
    }
}
