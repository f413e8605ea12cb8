/*
 * Paged order-list response whose Data holds a list of OrderBean plus pageSize. Each OrderBean
 * carries shop info, amounts as strings, status, a ButtonBean of action flags and its
 * OrderGoodBean lines.
 */
package com.dranobex.shop.bean.order;

import com.example.base.bean.HttpResult;

import java.util.List;

public class OrderListResult extends HttpResult {

    public Data data ;

    public class Data{
        public List<OrderBean> list ;
        public int pageSize ;
    }
    public class OrderBean {

         public int id ;
         public int order_id;
         public String order_no ;
         public String created_at ;
         public int shop_id ;
         public String shop_name ;
         public String shop_logo ;
         public int uid ;
         /**
          * Held as a String, so it must be converted before any time arithmetic.
          */
         public String remain_pay_time ;
         public String order_amount;
         public String deposit_amount;
         public int shop_type ;
         public int status ;
         public String status_msg ;
         public ButtonBean buttons ;
         public int sh_id ;
         public List<OrderGoodBean> goods ;
    }
}
