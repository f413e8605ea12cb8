/*
 * Maps the account lookup on top of HttpResult's common reply fields. Both ids are ints, so zero
 * is the only "none" value they can hold.
 */
package com.dranobex.shop.chat.bean;

import com.example.base.bean.HttpResult;

/**
 * Reply of GET /storeapi/user/chat/account?uid=<chat account>: who the chat partner is. A
 * non-zero shop_id means the partner is a shop, otherwise uid names the user.
 */
public class UserResult extends HttpResult {

    public Data data;

    public class Data {
        public int uid;
        public int shop_id;
    }
}
