/*
 * Maps a store's member service state: service and refund status, deposit data, service expiry,
 * and the fee options as MemberServiceFeeBean rows.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

import java.util.List;

//会员状态结果
public class MemberManagertInfoResult extends HttpResult {
    public Data data;

    public class Data{
        public int service_status;
        public int refund_status;
        public int deposit_amount;
        public String service_expired_at;
        public String shop_name;
        public String shop_logo;
        public String shop_deposit;
        public List<MemberServiceFeeBean> service_fee;
    }
}
