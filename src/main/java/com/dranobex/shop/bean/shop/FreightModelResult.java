/*
 * Maps one page of freight templates as FreightModelBean rows, with the page size.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

import java.util.List;

public class FreightModelResult extends HttpResult {
    public Data data;


    public class Data{
        public int pageSize;
        public List<FreightModelBean> list;
    }
}
