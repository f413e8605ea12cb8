/*
 * Login response giving the API token and user id under data.
 */
package com.dranobex.shop.bean.user;

import com.example.base.bean.HttpResult;

public class LoginResult extends HttpResult {


    public LoginInfo data;

    public class LoginInfo {

        public String api_token;
        public int uid;

    }
}
