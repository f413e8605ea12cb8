/*
 * Paged shop-side order list whose OrderBean entries carry buyer nickname and avatar, amounts,
 * status, a ButtonBean and GoodBean lines, with pageSize alongside.
 */
package com.dranobex.shop.bean.order;

import com.example.base.bean.HttpResult;

import java.util.List;

public class ShopOrderListResult extends HttpResult {

    public Data data ;

    public class Data{
        public List<OrderBean> list ;
        public int pageSize ;
    }
    public class OrderBean{
        public int id ;
        public String nickname ;
        public String order_no ;
        public String avatar ;
        public int uid ;
        /**
         * Only post_fee is a double here, while the other amounts stay strings, so the two need
         * different parsing and formatting.
         */
        public double post_fee ;//N	0：邮费
        public String order_amount ;//N	N	订单金额
        public String deposit_amount ;//N	N	订单押金
        public String pay_amount ;
        public int status ;
        public int sh_id ;
        public String status_msg ;
        public ButtonBean buttons ;
        public List<GoodBean> goods ;
    }
}
