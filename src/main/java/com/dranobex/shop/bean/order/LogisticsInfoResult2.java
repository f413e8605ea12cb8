/*
 * Alternative tracking payload with order and waybill numbers, a status string, sender and
 * receiver contact records, key and value trace rows, and an int cancel flag.
 */
package com.dranobex.shop.bean.order;

import com.example.base.bean.HttpResult;

import java.util.List;

public class LogisticsInfoResult2 extends HttpResult {

    public Data data ;

    public class ReceiveInfo{
        public String address;
        public String name;
        public String phone;
    }
    public class LogisticBean{
        public String key;
        public String value;
    }
    /**
     * Data is static, but its ReceiveInfo and LogisticBean fields use inner classes, so creating
     * those by hand needs a LogisticsInfoResult2 instance.
     */
    public static class Data{
        public String distribution_order_no ;//：物流追踪team_id,发货ID，全部非同城物流所以物流追踪必须同城物流
        public String distribution_shop_no ;
        public String waybill_no;//：物流追踪team_id,发货ID，
        public String logistics_code ;//：物流code  ZBD未在除同城物流之外使用
        public String status ;//"待揽件": "待揽件",
        public ReceiveInfo rev_info;
        public ReceiveInfo fh_info;
        /**
         * These trace rows are key and value pairs, unlike the station and time LogisticBean in
         * LogisticsInfoResult.
         */
        public List<LogisticBean> traces ;
        public int cancel_button;// 1 可以取消 0不能取消
        public int deliver_id;
        public int express_id;
        public int express_type;
    }

}
