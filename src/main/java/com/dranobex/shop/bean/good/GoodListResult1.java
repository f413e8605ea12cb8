/*
 * Response carrying one page of GoodBean items plus the pageSize value in data.
 */
package com.dranobex.shop.bean.good;

import com.example.base.bean.HttpResult;

import java.util.List;

//  商品列表返回
public class GoodListResult1 extends HttpResult {


    public Data data;

    public class Data {

        public int pageSize;

        public List<GoodBean> list;

    }


}
