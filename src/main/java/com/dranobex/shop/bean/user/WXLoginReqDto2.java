/*
 * WeChat login request body assembled from OAuth profile and token fields.
 */
package com.dranobex.shop.bean.user;

public class WXLoginReqDto2 {

    public String gender;
    public String expiresIn;
    /**
     * source defaults to 2 and scope to snsapi_userinfo, so senders need not set either.
     */
    public int source = 2;
    public String refresh_token;
    public String country;
    public String nickname;
    public String userID;
    public String openid;
    public String token;
    public String city;
    public String unionid;
    public String icon;
    public String province;
    public String expiresTime;
    public String scope = "snsapi_userinfo";
}
