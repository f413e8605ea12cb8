/*
 * Personal identification record response holding status, name, front and back ID images, number,
 * expiry, timestamps and refusal text.
 */
package com.dranobex.shop.bean.user;

import com.example.base.bean.HttpResult;

public class PersonIdentificationResult extends HttpResult {


    public Data data;

    public class Data {

        public int status;// 0 待审批 1 通过 3拒绝
        public String name;
        /**
         * Image references are plain strings, in whatever form the server sends.
         */
        public String idcard_front;
        public String idcard_back;
        public String idno;
        public String expired;
        public int uid;
        public String created_at;
        public String updated_at;
        public String refuse;

    }
}
