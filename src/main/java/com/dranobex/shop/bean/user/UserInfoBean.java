package com.dranobex.shop.bean.user;

/**
 * Several fields are int flags whose codes are listed beside them. srrz_detail_status uses 2 for
 * "not applied", unlike the status in PersonIdentificationResult.
 */
public class UserInfoBean {

    public int uid;
    public String nickname;
    public String avatar;
    public String shop_name;
    public String chat_account;
    public String chat_password;
    public String chat_avatar;
    public String chat_appid;
    public int shop_type;// 0 非个人 1 个人
    public int shop_id;
    /**
     * The balance is a string, like the money fields elsewhere.
     */
    public String money;
    public String logo;// 店铺logo
    public int alipay_bind; // 0 不绑定 1绑定
    public int weixin_bind; // 0 不绑定 1绑定
    public int srrz_detail_status; // 个人认证状态 0  待审批 1 通过 2没有申请 3拒绝
    public String phone;
    public int open_shop_status;// 0不可进行开通粉小店 1可进行开通粉小店
    public String reseller_join_phone;// 加盟注册填的手机号
}
