/*
 * A plain holder for one album folder as built by AlbumAct: its id, display name and cover path, a
 * selected flag for the folder list, and its files in the order they were added. The file list
 * starts empty and is exposed directly, so callers fill it through getMediaFileList.
 */
package com.example.imageselect.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册文件夹：同一BUCKET_ID的媒体文件，封面为第一个文件
 */
public class MediaFolder {
    private int folderId;
    private String folderName;
    private String folderCover;
    private boolean isSelect;
    private List<MediaBean> mediaFileList = new ArrayList<>();

    public MediaFolder(int folderId, String folderName, String folderCover) {
        this.folderId = folderId;
        this.folderName = folderName;
        this.folderCover = folderCover;
    }

    public int getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFolderCover() {
        return folderCover;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<MediaBean> getMediaFileList() {
        return mediaFileList;
    }
}
