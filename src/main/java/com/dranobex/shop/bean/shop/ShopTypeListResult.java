/*
 * Maps store categories wrapped in a list object; each entry gives cid, cname and a goods count.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

import java.util.List;

public class ShopTypeListResult extends HttpResult {
    //分类列表结果
    public Data data;

    public class Data{
        public List<ShopTypeBean> list;
    }

    public class ShopTypeBean{
        public int cid;
        public String cname;
        public int goods_num;
    }
}
