/*
 * Paged notice list response. Each NoticeBean may carry a GoodBean in extra that describes a
 * linked item by type, id, name, display and goods_type.
 */
package com.dranobex.shop.bean.user;

import com.example.base.bean.HttpResult;

import java.util.List;

public class NoticeResult extends HttpResult {

    public Data data;

    public class Data {

        public int pageSize;
        public List<NoticeBean> list;

    }

    /**
     * Also serves as the data type of NoticeDetailResult, so field changes here affect both
     * responses.
     */
    public class NoticeBean {

        public int id;
        public String title;
        public String content;
        public int isread;
        public String created_at;
        public GoodBean extra;

    }

    public class GoodBean {

        public int type;
        public int id;
        public String name;
        public int display;
        public int goods_type;

    }
}
