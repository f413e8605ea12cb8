/*
 * HTTP response carrying a user's chat account, nickname, avatar, uid and shop id in a nested Data
 * object.
 */
package com.dranobex.shop.bean.user;

import com.example.base.bean.HttpResult;

public class GetHXacountResult extends HttpResult{

    public Data data;

    public class Data {

        public int uid;
        public String account;
        public String nickname;
        public String avatar;
        public int shop_id;
    }
}
