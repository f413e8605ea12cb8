/*
 * Tracking payload for one shipment: courier company and number, receiving address, a list of
 * station and time trace entries, and extra key, title and content rows.
 */
package com.dranobex.shop.bean.order;

import com.example.base.bean.HttpResult;

import java.util.List;

public class LogisticsInfoResult extends HttpResult {
    public Data data ;
    /**
     * Data and LogisticBean are static nested classes and can be created on their own, whereas
     * AddressNo is an inner class and needs an enclosing result.
     */
    public static class Data{
        //免租期等是0,退货是1
        public int change_express ;// : 2是从主订单进来是看寄出物流,3是看退回物流（还有4以及其他都是从主订单进来）
        public int deliver_id ;//：发货ID或退货申请ID
        public int express_id ;//：物流ID
        public String kd_company ;
        public int kd_company_id ;
        public String kd_no ;
        public List<LogisticBean> traces ;
        public String rev_address ;
        public String order_no ;
        public List<AddressNo> extra ;
    }

    public static class LogisticBean{
        public String AcceptStation ;
        public String AcceptTime ;
    }
    public class AddressNo{
        public String key;
        public String title;
        public String content;

    }

}
