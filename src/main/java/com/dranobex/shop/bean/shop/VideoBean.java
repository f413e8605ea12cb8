/*
 * Holds one short video with its media, counts, linked goods in detail, and the flags isScrollStop
 * and isRead.
 */
package com.dranobex.shop.bean.shop;

import java.io.Serializable;

public class VideoBean implements Serializable {
    public int id;
    public String url;
    public int play_nums;
    public String cover;
    public int cover_width;
    public int cover_height;
    public int collect_nums;

    public String video_url;
    public String video_cover;
    public String title;
    public boolean isScrollStop;

    public VideoGoodDetailBean detail; //相关商品

    public boolean isRead;

    public VideoBean() {
    }

    /**
     * Fills only url and cover; video_url and video_cover stay null.
     */
    public VideoBean(String url, String cover) {
        this.url = url;
        this.cover = cover;
    }
}
