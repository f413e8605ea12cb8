/*
 * HTTP response whose data carries one token string.
 */
package com.dranobex.shop.bean.user;

import com.example.base.bean.HttpResult;

public class TokenResult extends HttpResult {

    public Data data;

    public class Data {

        public String token;
    }
}
