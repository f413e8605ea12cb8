/*
 * Describes a MediaStore query for external videos and converts each result row into a MediaBean.
 * The overrides supply the content URI, the columns to read, a null selection and null arguments,
 * so every video row qualifies, and a newest-first order on DATE_TAKEN. parse reads the current
 * cursor row and returns an ALBUM-type bean marked as "Video", with its size stored in kilobytes.
 */
package com.example.imageselect.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.example.imageselect.bean.MediaBean;

import java.io.File;

public class VideoScanner extends AbsMediaScanner<MediaBean> {
    private Context mContext;

    public VideoScanner(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected Uri getScanUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String[] getProjection() {
        return new String[]{
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DATE_MODIFIED,
                MediaStore.Video.VideoColumns.DATE_TAKEN,
                MediaStore.Video.VideoColumns.BUCKET_ID,
        };
    }

    @Override
    protected String getSelection() {
        return null;
    }

    @Override
    protected String[] getSelectionArgs() {
        return null;
    }

    @Override
    protected String getOrder() {
        // Sorts by capture time descending, so the newest videos come first.
        return MediaStore.Video.VideoColumns.DATE_TAKEN + " desc";
    }

    @Override
    protected MediaBean parse(Cursor cursor) {
        // 路径
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));

        // 缩略图路径
        String thumbPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));

        // 持续时间
        int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));

        //视频大小 kb
        long videoSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE)) / 1024;
        // When the stored size is negative, the length of the file on disk is used instead, also
        // in kilobytes.
        if (videoSize < 0) {
            Log.d("TEST1", "this video size < 0" +path);
            File file  = new File(path);
            videoSize = file.length()/1024;
        }

        String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME));

        long token = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN));//获取视频的时间戳
        Integer folderId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID));
        MediaBean bean = new MediaBean();
        bean.Type = "Video";
        bean.path = path;
        bean.thumbPath = thumbPath;
        bean.duration = duration;
        // The kilobyte value goes into size, narrowed to int, while VideoSize is left at 0.
        bean.size = (int) videoSize;
        bean.displayName = displayName;
        // ALBUM makes the bean render as a thumbnail tile rather than the camera tile.
        bean.fieldType = MediaBean.ALBUM;
        bean.dateToken = token;
        // The boxed folderId is unboxed into the int field.
        bean.folderId = folderId;
        return bean;
    }

    public static final int ALL_IMAGES_FOLDER = -1;

}
