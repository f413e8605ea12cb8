/*
 * Maps the store detail shown to a viewer: name, logo, address, distance, rating average, follower
 * and order counts, and fh_lat and fh_lng coordinates.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

//查询店铺详情
public class GetShopInfoResult extends HttpResult {
    public Data data;

    public class Data{
        public String attention_nums;
        public String address;
        public String distance;
        public float pf_avg;
        public String order_nums;
        /**
         * These coordinates are strings, so parse them before numeric use.
         */
        public String fh_lat;
        public String fh_lng;
        public String shop_name;
        public String logo;
        public int type; //类型：1=>个人 2=>企业
    }
}
