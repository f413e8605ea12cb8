/*
 * Maps stock per attribute combination: each entry gives an id, an attribute name and a stock
 * count.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

import java.util.List;

public class InventoryResult extends HttpResult {
    public List<InventoryBean> data;

    public class InventoryBean{
        public String attr_name;
        public int id;
        public int store_nums;
    }
}
