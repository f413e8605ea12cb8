/*
 * Response carrying one page of IssueGoodBean entries for managing goods, with pageSize alongside.
 */
package com.dranobex.shop.bean.good;

import com.example.base.bean.HttpResult;

import java.util.List;

// 商品列表返回
public class GoodManagerListResult extends HttpResult {

    public Data data;

    public class Data {

        public int pageSize;

        public List<IssueGoodBean> list;

    }

}
