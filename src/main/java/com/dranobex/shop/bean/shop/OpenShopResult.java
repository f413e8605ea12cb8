/*
 * Maps the open-store reply: a shop_status number and a message.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

//开通店铺结果
public class OpenShopResult extends HttpResult {
    public Data data;

    public class Data{
        public int shop_status;
        public String msg;
    }
}
