/*
 * Each capture button makes a new target file, passes its uri to the system camera, and on return
 * sends the file's path back to the caller. The only state is file, which links the launch to its
 * result. The camera may run while this activity is destroyed, so the path is saved into and
 * restored from the instance state so the result can still find it.
 */
package com.dranobex.shop.chat.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.example.base.view.StyleToastUtil;

import java.io.File;

/**
 * 拍摄: lets the user take a photo or record a video with the system camera into the app's
 * external files directory. Returns resultCode 1001 (photo) or 1000 (video) with the file path as
 * "url"; cancelling returns nothing.
 */
public class CameraAct extends BaseAct {

    /**
     * Request codes tell the two captures apart in onActivityResult. They are not the result codes
     * sent to the caller.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_VIDEO = 2;
    /**
     * The file the last capture asked the camera to write. It is replaced on every tap, so only
     * the most recent capture is returned.
     */
    private File file;

    @Override
    protected int setLayout() {
        return R.layout.act_camera;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.tvPhoto).setOnClickListener(v -> capture(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", REQUEST_PHOTO));
        findViewById(R.id.tvVideo).setOnClickListener(v -> capture(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", REQUEST_VIDEO));
        findViewById(R.id.tvCancel).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when a capture has started. Without this, a process that is recreated would
        // come back with file null and drop the result.
        if (file != null) {
            outState.putString("capture_file", file.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the key is absent, file stays null and any later result is ignored.
        String path = savedInstanceState.getString("capture_file");
        if (path != null) {
            file = new File(path);
        }
    }

    /**
     * The file uri is passed as is; MyApplication lifts the VM policy that would forbid it.
     */
    private void capture(String action, String suffix, int requestCode) {
        // Named by the current millisecond, for example <millis>.jpg, so two captures get
        // different names. The directory is the app's external DCIM files directory.
        file = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM), System.currentTimeMillis() + suffix);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // Thrown when no installed app handles the action. A toast is shown and this screen stays
        // open.
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            StyleToastUtil.showToastShort("没有可用的相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result data is never read. The camera writes to EXTRA_OUTPUT, so the file's
        // existence is what confirms a capture. On cancel or failure the screen stays open for
        // another try.
        if (resultCode != RESULT_OK || file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("url", file.getAbsolutePath());
        // REQUEST_VIDEO maps to 1000 and anything else, which is REQUEST_PHOTO, maps to 1001.
        setResult(requestCode == REQUEST_VIDEO ? 1000 : 1001, intent);
        finish();
    }
}
