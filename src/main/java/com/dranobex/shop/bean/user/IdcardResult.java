/*
 * HTTP response with identity card name, number and expiry in a nested Data object.
 */
package com.dranobex.shop.bean.user;

import com.example.base.bean.HttpResult;

public class IdcardResult extends HttpResult {

    public Data data;


    public class Data {

        public String expired;
        public String name;
        public String idno;

    }
}
