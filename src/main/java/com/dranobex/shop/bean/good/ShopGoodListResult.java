/*
 * Response for a shop's goods: a page of GoodBean items plus pageSize.
 */
package com.dranobex.shop.bean.good;

import com.example.base.bean.HttpResult;

import java.util.List;

//  店铺商品列表返回
public class ShopGoodListResult extends HttpResult {


    public Data data;

    public class Data {


        public int pageSize;

        public List<GoodBean> list;

    }


}
