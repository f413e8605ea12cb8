/*
 * HTTP response whose data is a full UserInfoBean profile.
 */
package com.dranobex.shop.bean.user;

import com.example.base.bean.HttpResult;

public class UserInfoResult extends HttpResult  {

    public UserInfoBean data;

}
