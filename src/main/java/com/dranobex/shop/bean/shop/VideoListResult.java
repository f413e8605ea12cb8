/*
 * Maps a page of VideoBean rows with the total count and page size.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

import java.util.List;

public class VideoListResult extends HttpResult {
    public Data data;

    //视频列表
    public class Data{
        public int count;
        public int pageSize;
        public List<VideoBean> list;
    }
}
