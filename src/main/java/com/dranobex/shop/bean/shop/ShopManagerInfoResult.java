/*
 * Maps the store manager dashboard: store identity, rating and money figures, and counts grouped
 * for orders, rentals and rebuys.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

public class ShopManagerInfoResult extends HttpResult {
    public Data data;

    public class Data{
        public int shop_id;
        public String shop_name;
        public String logo;
        public String attention_nums;
        public String order_nums;
        public String pf_avg;
        /**
         * Money values here are strings, unlike the doubles in HomeShopInfoResult.
         */
        public String money;
        public String money_total;
        public String withdraw;
        public String deposit;
        public OrderCounts order_counts;
        public RentCounts rent_counts;
        public RebuyCounts rebuy_counts;
    }

    /**
     * The same five counts appear in WorkBenchResult.Order.
     */
    public class OrderCounts{
        public int wait_pay_nums;
        public int wait_deliver_nums;
        public int wait_receive_nums;
        public int signed_nums;
        public int refund_nums;
    }

    /**
     * WorkBenchResult.Rent has these four counts plus zuduan_nums.
     */
    public class RentCounts{
        public int renting_nums;
        public int backing_nums;
        public int wait_jiesuan_nums;
        public int jiesuan_nums;
    }

    public class RebuyCounts{
        public int wait_rebuy_nums;
        public int wait_deliver_nums;
        public int wait_receive_nums;
        public int backed_nums;
    }
}
