/*
 * Maps the partner profile reply on top of HttpResult's common reply fields. Only data carries the
 * profile, and the three counters are plain whole numbers.
 */
package com.dranobex.shop.chat.bean;

import com.example.base.bean.HttpResult;

/**
 * Reply of GET /storeapi/person/data?uid: the chat partner's profile shown by UserInfoAct.
 */
public class UidResult extends HttpResult {

    public Data data;

    public class Data {
        public String avatar;
        public String nickname;
        /**
         * 1 means the real-name check passed; any other value shows "not verified".
         */
        public int srrz_status;
        /**
         * Years on the platform, shown as "租龄：N年".
         */
        public int age;
        public int order_paid_nums;
        public int order_refund_nums;
        public int rent_nums;
    }
}
