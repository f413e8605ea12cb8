/*
 * HTTP response with a video's url, cover and time, all as strings.
 */
package com.dranobex.shop.bean.user;

import com.example.base.bean.HttpResult;

public class VideoResult extends HttpResult {

    public Data data;

    public class Data {

        public String url;
        public String cover;
        public String time;
    }
}
