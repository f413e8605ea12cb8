/*
 * Maps a page of goods that can be linked to a video, each VideoGoodBean carrying an isSelect flag
 * for picking.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

import java.util.List;

public class VideoLinkGoodListResult extends HttpResult {
    public Data data;

    public class Data{
        public int pageSize;
        public List<VideoGoodBean> list;
    }

    public class VideoGoodBean{
        public int id;
        public String cover;
        public String title;
        public String deposit_min;
        public String price_min;
        public int type;
        public boolean isSelect;
    }
}
