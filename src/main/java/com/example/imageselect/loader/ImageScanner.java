/*
 * Implements the AbsMediaScanner hooks for the external images table: a fixed column list, no
 * filter, and a date order. Each row becomes a MediaBean whose date and bucket id are set after
 * construction, so AlbumAct can sort by date and group by folder.
 */
package com.example.imageselect.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.example.imageselect.bean.MediaBean;

/**
 * Loads every image from external storage, newest DATE_TAKEN first, as ALBUM beans.
 */
public class ImageScanner extends AbsMediaScanner<MediaBean> {

    public ImageScanner(Context context) {
        super(context);
    }

    @Override
    protected Uri getScanUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String[] getProjection() {
        // parse looks columns up by name, and getColumnIndex returns -1 for a column missing from
        // this list. Any column parse reads must therefore stay here.
        return new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.BUCKET_ID,
        };
    }

    @Override
    protected String getSelection() {
        // A null selection with null arguments matches every row.
        return null;
    }

    @Override
    protected String[] getSelectionArgs() {
        return null;
    }

    @Override
    protected String getOrder() {
        return MediaStore.Images.ImageColumns.DATE_TAKEN + " desc";
    }

    @Override
    protected MediaBean parse(Cursor cursor) {
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
        // 图片大小 kb
        int size = (int) (cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE)) / 1024);
        String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
        // size is the byte count divided by 1024 with truncation. For example, 1,536,000 bytes
        // give 1500, and any file under 1024 bytes gives 0.
        MediaBean bean = new MediaBean("Image", path, size, displayName, MediaBean.ALBUM);
        // DATE_TAKEN is in milliseconds. AlbumAct sorts on dateToken when videos are mixed in.
        bean.dateToken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
        // Files in the same directory share a BUCKET_ID, and AlbumAct groups its folders by this
        // value.
        bean.folderId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
        return bean;
    }
}
