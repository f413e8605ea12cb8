/*
 * One purchasable attribute of a good: stock, price, deposit, rent, and either a fixed rent period
 * or a step_price list, chosen by price_type.
 */
package com.dranobex.shop.bean.good;

import com.dranobex.shop.bean.order.LabberPriceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品属性
 */
public class GoodsAttrsBean {

    // 属性id
    public int id;

    // 商品属性数量
    public int store_nums;

    // 商品属性名称
    public String attr_name;

    // 价格
    public String price;

    // 押金
    public String deposit;

    // 付款租金
    public String goods_rent;

    public String rent_amount;

    // 1-固定租期 ，2-阶梯租期
    public int price_type = 1;

    // 阶梯租期
    public List<LabberPriceBean> step_price = new ArrayList<>();

    public String tip;

    public String cover;

    // 租期
    public int rent_days;


    /**
     * Starts false and is set apart from price_type, which defaults to fixed (1) and step_price to
     * an empty list.
     */
    public boolean isLabber = false;
    // 是否选中
    public boolean isSelect;



    public class StepPrice {
        public String price;
        public String day_step;
    }
}
