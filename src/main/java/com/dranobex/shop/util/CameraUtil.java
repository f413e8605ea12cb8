/*
 * Builds an implicit video-capture intent and starts it for a result from the given activity, so
 * whichever camera app answers records the clip and the caller's onActivityResult handles the
 * rest.
 */
package com.dranobex.shop.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Opens the system camera to record a video; the clip's uri comes back in onActivityResult as the
 * result intent's data under the given request code.
 */
public class CameraUtil {

    public static void cameraVideo(Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Value 1 of EXTRA_VIDEO_QUALITY requests high quality rather than low.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
