/*
 * Response with data as an unpaged list of IssueGoodBean entries.
 */
package com.dranobex.shop.bean.good;

import com.example.base.bean.HttpResult;

import java.util.List;

//  商品列表返回
public class LinkGoodListResult extends HttpResult {

    public List<IssueGoodBean> data;

}
