/*
 * Entry point for the picker. builder() returns a Builder whose setters collect options and return
 * the builder for chaining. start() packs the options into intent extras under the constants below
 * and launches AlbumAct for a result. AlbumAct reads the same constants back and uses them to
 * return its result, so both sides must keep them unchanged.
 */
package com.example.imageselect.util;

import android.app.Activity;
import android.content.Intent;

import com.example.imageselect.activity.AlbumAct;

/**
 * 图片/视频选择入口：ImageSelector.builder()...start(activity, requestCode)。
 * 选择结果以resultCode 100返回，路径列表在extra SELECT_RESULT("select_result")中
 */
public class ImageSelector {
    /**
     * Key of the ArrayList<String> of file paths in the result intent.
     */
    public static final String SELECT_RESULT = "select_result";
    /**
     * The result code AlbumAct sets on success. A cancelled pick sets no result, so callers should
     * check for 100, not RESULT_OK.
     */
    public static final int RESULT_CODE = 100;

    // Intent extras read by AlbumAct.
    public static final String USE_CAMERA = "use_camera";
    public static final String IS_SINGLE = "is_single";
    public static final String CAN_PREVIEW = "can_preview";
    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String SHOW_PICTURE = "show_picture";
    public static final String SHOW_VIDEO = "show_video";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * These defaults match what AlbumAct uses when an extra is absent, so an unset option
         * behaves the same either way.
         */
        private boolean useCamera = true;
        private boolean isSingle = false;
        private boolean canPreview = true;
        private int maxSelectCount = 0;
        private boolean showPicture = true;
        private boolean showVideo = false;

        // 设置是否使用拍照
        public Builder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        // 设置是否单选
        public Builder setSingle(boolean isSingle) {
            this.isSingle = isSingle;
            return this;
        }

        // 是否可以预览图片，默认为true
        public Builder canPreview(boolean canPreview) {
            this.canPreview = canPreview;
            return this;
        }

        // 图片的最大选择数量，小于等于0时，不限数量。isSingle为false时才有用。
        public Builder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        // 是否显示图片，默认为true
        public Builder setShowPicture(boolean showPicture) {
            this.showPicture = showPicture;
            return this;
        }

        // 是否显示视频，默认为false
        public Builder setShowVideo(boolean showVideo) {
            this.showVideo = showVideo;
            return this;
        }

        /**
         * requestCode comes back to the caller's onActivityResult unchanged, while resultCode is
         * 100 on success.
         */
        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, AlbumAct.class);
            intent.putExtra(USE_CAMERA, useCamera);
            intent.putExtra(IS_SINGLE, isSingle);
            intent.putExtra(CAN_PREVIEW, canPreview);
            intent.putExtra(MAX_SELECT_COUNT, maxSelectCount);
            intent.putExtra(SHOW_PICTURE, showPicture);
            intent.putExtra(SHOW_VIDEO, showVideo);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
