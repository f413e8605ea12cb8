/*
 * Carries one address record, with receiver fields, fh_-prefixed fields, rev_-prefixed fields,
 * status, return message and timestamps. Because it is Serializable, it can be written whole
 * through Java serialization.
 */
package com.dranobex.shop.bean.user;

import java.io.Serializable;

public class AddressBean implements Serializable {

    public int id;
    public int status;// 退回的状态
    public int uid;
    public String return_msg;
    public int express_type;// 1 顺丰 2 上门自提
    /**
     * Coordinates are kept as strings, so callers parse them before any numeric use.
     */
    public String lat;
    public String lng;
    public String province;
    public String city;
    public String address;
    public String name;
    public String phone;
    public String fh_province;
    public String fh_city;
    public String fh_address;
    public String fh_name;
    public String fh_phone;
    public String fh_lat;
    public String fh_lng;
    public String rev_name;
    public String rev_phone;
    public String rev_address;
    public String pay_at;
    public String created_at;// 创建时间

}
