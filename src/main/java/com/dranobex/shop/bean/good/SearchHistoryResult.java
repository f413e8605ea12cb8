/*
 * Response whose data is a list of past searches as SearchTypeBean entries.
 */
package com.dranobex.shop.bean.good;

import com.example.base.bean.HttpResult;

import java.util.List;

public class SearchHistoryResult extends HttpResult {


    public List<SearchTypeBean> data;


}
