/*
 * Receipt-confirmation response with buyer nickname, reason, refund amount, and delivery, sign and
 * creation times, all held as strings.
 */
package com.dranobex.shop.bean.order;

import com.example.base.bean.HttpResult;

public class SureReceiverGoodResult extends HttpResult {
    public Data data ;

    public class Data{
        public String nickname ;
        public String reason ; //N	N	reason: 签收异常原因
        public String deliver_at ;
        public String refund_amount; // N	N	refund_amount: 退款金额
        public String sign_at ;
        public String created_at ;

    }
}
