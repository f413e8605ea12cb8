/*
 * Holds a third-level category leaf with a selection flag; item type 3 marks it for a multi-type
 * adapter.
 */
package com.dranobex.shop.bean.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GoodSelectTypeThird implements MultiItemEntity {
    public boolean isSelect;
    public String name;

    /**
     * isSelect starts false.
     */
    public GoodSelectTypeThird(String name) {
        this.name = name;
    }

    public GoodSelectTypeThird(boolean isSelect, String name) {
        this.isSelect = isSelect;
        this.name = name;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
