/*
 * Maps store settings: name, logo, keyword list and a group of fh_ fields for province, city,
 * phone, address, name and coordinates, all strings.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

import java.util.List;

//商家信息
public class ShopSetInfoResult extends HttpResult {
    public Data data;

    public class Data{
        public String shop_name;
        public String logo;
        public List<String> keywords;
        public String fh_province;
        public String fh_city;
        public String fh_phone;
        public String fh_address;
        public String fh_lng;
        public String fh_lat;
        public String fh_name;
    }
}
