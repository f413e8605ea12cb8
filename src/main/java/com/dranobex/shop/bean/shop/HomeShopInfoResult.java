/*
 * Maps the seller home screen: store identity, money and withdrawable balance, and three nested
 * groups for order statistics, orders waiting on action, and visitor counts.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

public class HomeShopInfoResult extends HttpResult {
    public Data data;

    public class Data{
        public int shop_id;
        public String shop_name;
        /**
         * Values differ from GetShopInfoResult, whose type uses 2 for a company.
         */
        public int shop_type; //1=>个人 3=>企业
        public double money;
        public double withdraw; //可提现
        public String logo;
        public OrderStatistics order_statistics;
        public WaitOrder wait_order;
        public VisitorStatistics visitor_statistics;
    }

    public class OrderStatistics{
        /**
         * Amounts are doubles while the matching counts are strings, so each needs its own
         * formatting.
         */
        public double today_order_amount;
        public String today_order_number;
        public String today_returned_number;
        public double yesterday_order_amount;
        public String yesterday_order_number;
        public String yesterday_return_number;
        public double order_amount_total;
        public int order_total;
        public double order_amount;
    }

    public class WaitOrder{
        /**
         * All six fields are strings.
         */
        public String rent_waiting_settlement;
        public String order_waiting_shipment;
        public String order_waiting_receipt;
        public String refund_wait_after;
        public String rent_returning;
        public String refund_after;
    }

    public class VisitorStatistics{
        /**
         * Visitor and follower numbers also arrive as strings.
         */
        public String today_visitors_number;
        public String yesterday_visitors_number;
        public String store_attention_number;
    }
}
