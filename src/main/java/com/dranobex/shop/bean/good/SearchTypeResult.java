/*
 * Response carrying a page of SearchTypeBean entries in data.list, with pageSize beside it.
 */
package com.dranobex.shop.bean.good;

import com.example.base.bean.HttpResult;

import java.util.List;

/**
 * 搜索列表返回
 */
public class SearchTypeResult extends HttpResult {


    public Data data;

    public class Data {

        public int pageSize;

        public List<SearchTypeBean> list;

    }


}
