/*
 * Maps one page of store coupons as CouponBean rows, with the page size.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

import java.util.List;

//获取店铺下优惠券结果
public class DiscountResult extends HttpResult {
    public Data data;

    public class Data{
        public int pageSize;
        public List<CouponBean> list;
    }
}
