/*
 * Pre-shipping response carrying a logistics token plus fee and shop fee strings.
 */
package com.dranobex.shop.bean.order;

import com.example.base.bean.HttpResult;

public class PreSendGoodResult extends HttpResult {


    public Data data ;

    public class Data{
        public String logistics_token;
        public String fee ;
        public String shop_fee ;
    }

}
