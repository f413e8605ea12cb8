/*
 * Maps workbench counts: data splits into order counts and rental counts, each a set of integers.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

public class WorkBenchResult extends HttpResult {
    public Data data;

    public class Data{
        public Order order;
        public Rent rent;
    }

    public class Order{
        public int wait_pay_nums;
        public int wait_deliver_nums;
        public int wait_receive_nums;
        public int signed_nums;
        public int refund_nums;
    }

    public class Rent{
        /**
         * Only this Rent has zuduan_nums; ShopManagerInfoResult.RentCounts has the other four.
         */
        public int zuduan_nums;
        public int renting_nums;
        public int backing_nums;
        public int wait_jiesuan_nums;
        public int jiesuan_nums;
    }

}
