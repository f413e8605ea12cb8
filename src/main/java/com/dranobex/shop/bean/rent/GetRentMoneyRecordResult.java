/*
 * Response whose data is a bare list of rent plan rows, each with amount, date, advance-pay flag,
 * status, remaining amount and plan id.
 */
package com.dranobex.shop.bean.rent;

import com.example.base.bean.HttpResult;

import java.util.List;

public class GetRentMoneyRecordResult extends HttpResult {

    public List<RentPriceBean> data ;

    public class RentPriceBean{
        public String rent_amount ;
        public String date ;
        public int advance_pay ;//：1表示支持提前支付，0属于正常支付/选此种方式,判断是否要显示间隔天数
        /**
         * A String, so comparisons must use "0" or "1" rather than ints.
         */
        public String status ;//：支付状态(可用于判断是否能提前支付，0=未支付，1=已支付)/显示支付状态,且未支付,计划30内的id,才让选此种方式,
        public String remain_amount ;//剩余金额(包括该笔账单需支付的租金和剩余未支付的租金之和，多退少补就用这个驳回，则退商品租金进入余额
        /**
         * An int id for the plan row.
         */
        public int plan_id ;
    }

}
