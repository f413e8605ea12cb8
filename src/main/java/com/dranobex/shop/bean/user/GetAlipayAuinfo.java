/*
 * HTTP response whose data is a query-string of Alipay account-auth parameters, passed along
 * unparsed.
 */
package com.dranobex.shop.bean.user;

import com.example.base.bean.HttpResult;

public class GetAlipayAuinfo extends HttpResult {


    /**
     * data : apiname=com.alipay.account.auth&app_id=xxx&app_name=xxx&auth_type=xxx&biz_type=xxx&pid=xxx&product_id=xxx&scope=xxx&sign_type=RSA2&sign=xxx
     */

    public String data;

}
