/*
 * Holds one product gallery entry, either a video with its cover or a plain image URL, told apart
 * by isVideo; the class is Serializable.
 */
package com.dranobex.shop.bean.good;

import java.io.Serializable;

/**
 * 商品图片集合
 */
public class BannerPicBean implements Serializable {

    /**
     * When true, video_url and video_cover describe the entry; otherwise images holds the picture
     * URL.
     */
    public boolean isVideo;
    // 视频路径
    public String video_url;
    // 视频封面图
    public String video_cover;
    // 图片url
    public String images;

    @Override
    public String toString() {
        // Prints all four fields, quoting the strings, so a null string shows as null.
        return "BannerPicBean{" +
                "isVideo=" + isVideo +
                ", video_url='" + video_url + '\'' +
                ", video_cover='" + video_cover + '\'' +
                ", images='" + images + '\'' +
                '}';
    }
}
