/*
 * Holds one grid entry: an image, a video, or the camera tile. fieldType doubles as the multi-item
 * view type. Each constructor fills only the fields relevant to its case, so the remaining fields
 * keep Java defaults (0, null, false). Adapters read isSelect and rank to draw the selection
 * state.
 */
package com.example.imageselect.bean;

import android.net.Uri;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MediaBean implements MultiItemEntity {
    public static final int CAMERA = 1;
    public static final int ALBUM = 2;

    public int duration;//视频时长
    public long VideoSize; //视频大小
    public String  Type;  // 文件类型  Video  Image
    public int size; //文件大小
    public boolean isSelect; //是否被选择
    public String path;  //文件绝对路径
    public String thumbPath;  //视频缩略图
    public String displayName; //文件名
    public int fieldType; //相机和相册类型
    public long dateToken; //拍摄时间戳

    /**
     * Shown by AlbumAdapter only when above 0.
     */
    public int rank;


    public int folderId;//文件夹id

    public Uri uri;
    public Uri getUri() {
        return uri;
    }
    public String getPath() {
        return path;
    }

    /**
     * Leaves fieldType at 0, which matches neither CAMERA nor ALBUM, so callers must set it before
     * the bean is displayed.
     */
    public MediaBean() {}

    public MediaBean(String path, boolean isSelect) {
        this.path = path;
        this.isSelect = isSelect;
    }

    /**
     * 视频用到的构造函数
     */
    public MediaBean(String type,String path, String thumbPath, int duration, long VideoSize, String displayName, int fieldType) {
        this.Type = type;
        this.path = path;
        this.thumbPath = thumbPath;
        this.duration = duration;
        this.VideoSize = VideoSize;
        this.displayName = displayName;
        this.fieldType = fieldType;
    }

    /**
     * 图片用到的构造函数
     */
    public MediaBean(String type, String path, int size, String displayName, int fieldType) {
        this.Type = type;
        this.path = path;
        this.size = size;
        this.displayName = displayName;
        this.fieldType = fieldType;
    }

    /**
     * Returning fieldType makes CAMERA or ALBUM select the layout registered in AlbumAdapter.
     */
    @Override
    public int getItemType() {
        return fieldType;
    }
}
