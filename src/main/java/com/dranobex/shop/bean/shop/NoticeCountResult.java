/*
 * Maps a response whose data holds a single integer count.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

public class NoticeCountResult extends HttpResult {
    public Data data;

    public class Data{
        public int count;
    }
}
