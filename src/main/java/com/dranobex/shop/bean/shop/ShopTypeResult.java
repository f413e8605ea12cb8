/*
 * Maps the same category rows as ShopTypeListResult, but data is the list itself.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

import java.util.List;

public class ShopTypeResult extends HttpResult {
    public List<ShopTypeBean> data;

    public class ShopTypeBean{
        public int cid;
        public String cname;
        public int goods_num;
    }
}
