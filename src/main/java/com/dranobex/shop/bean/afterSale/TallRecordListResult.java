/*
 * Maps a paged list of record entries. Each entry has an author avatar, a time, text lines and
 * images, and the whole list shares one AfterSaleButtonBean.
 */
package com.dranobex.shop.bean.afterSale;

import com.example.base.bean.HttpResult;

import java.util.List;

public class TallRecordListResult extends HttpResult {

    public Data data;

    public class Data {

        public List<TallRecordItem> list;
        public int pageSize;
        public AfterSaleButtonBean buttons;

    }

    public class TallRecordItem {

        public int id;
        public String title;
        public String avatar;
        public String created_at;
        public List<String> images;
        /**
         * content is a list of strings, not one string, so each entry can hold several text lines.
         */
        public List<String> content;

    }
}
