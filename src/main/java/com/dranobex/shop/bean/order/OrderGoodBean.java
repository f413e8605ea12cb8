/*
 * Goods line inside an order-list entry, holding ids, name, quantity, cover, attributes, type
 * codes, price and total strings, and deposit. It is Serializable for Java serialization.
 */
package com.dranobex.shop.bean.order;

import java.io.Serializable;

public class OrderGoodBean implements Serializable {
     public int id;
     public int order_id;
     public int goods_id;
     public String goods_name;
     public int buy_nums;
     public String goods_cover;
     public String goods_attr;
     public String goods_price;
     public int type;//：0普通 1促销 2 义卖
     public String goods_title;
     public int goods_type;//0普通、1积分、2赠品 3买断商品
     public String count_amount;//商品合计金额
     public String goods_deposit;//押金
}
