/*
 * Holds a store summary with rating, follower and order counts, and its goods as GoodBean rows.
 */
package com.dranobex.shop.bean.shop;

import com.dranobex.shop.bean.order.GoodBean;

import java.util.List;

public class ShopBean {
    public int shop_id;
    public int id;
    public String shop_logo;
    public String shop_name;
    public int shop_type;
    public String logo;
    public int attention_nums;
    public int order_nums;
    public float pf_avg;
    public int type;
    public List<GoodBean> goods;
}
