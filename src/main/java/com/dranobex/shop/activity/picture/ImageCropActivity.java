/*
 * Loads the image named by the "path" intent extra, downsampled toward screen size, into a
 * CropImageView with a 280×280 dp rectangular focus box. The confirm button asks the view to save
 * the crop under the app cache directory. The view reports back through this activity's save
 * listener methods. On success the saved file's path goes back to the caller with result code 1003
 * and the screen closes. The decoded bitmap is recycled in onDestroy.
 */
package com.dranobex.shop.activity.picture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.example.base.utils.MyLog;
import com.example.base.utils.ScreenUtils;

import java.io.File;

/**
 * 图片裁剪
 */
public class ImageCropActivity extends BaseAct implements CropImageView.OnBitmapSaveCompleteListener {

    private CropImageView mCropImageView;

    private Bitmap mBitmap;
    private boolean mIsSaveRectangle = true;//是否保存矩形

    /**
     * Holds dp until initView overwrites it with the converted pixel value, as with focusHeight.
     */
    private int focusWidth = 280;//宽度：dp值
    private int focusHeight = 280;//高度：dp值

    /**
     * Passed with mOutputY as the requested output size to saveBitmapToFile.
     */
    private int mOutputX = 800;
    private int mOutputY = 800;


    @Override
    protected void initView(Bundle savedInstanceState) {
        //状态栏
        RelativeLayout rlStatusBar = (RelativeLayout) findViewById(R.id.rlStatusBar);
        ViewGroup.LayoutParams lp = rlStatusBar.getLayoutParams();
        // Sizes the status bar placeholder to the system status bar height by editing its existing
        // layout params in place.
        lp.height = ScreenUtils.getStatusBarHeight(this);


        //裁剪
        mCropImageView = findViewById(R.id.cv_crop_image);
        mCropImageView.setOnBitmapSaveCompleteListener(this);
        focusWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, focusWidth, getResources().getDisplayMetrics());
        focusHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, focusHeight, getResources().getDisplayMetrics());
        mCropImageView.setFocusStyle(CropImageView.Style.RECTANGLE);
        mCropImageView.setFocusWidth(focusWidth);
        mCropImageView.setFocusHeight(focusHeight);

        String path = getIntent().getStringExtra("path");//获取拍照等返回来的图片路径
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and allocates no pixels, so the
        // sample size can be chosen before the real decode.
        opts.inJustDecodeBounds = true;
        Bitmap bm = BitmapFactory.decodeFile(path, opts);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        opts.inSampleSize = calculateInSampleSize(opts, displayMetrics.widthPixels, displayMetrics.heightPixels);
        opts.inJustDecodeBounds = false;
        mBitmap = bm = BitmapFactory.decodeFile(path, opts);
        mCropImageView.setImageBitmap(bm);
    }

    @Override
    protected void initData() {

    }


    /**
     * Divides the source's longer side by the matching requested side, with integer truncation. A
     * 4000×3000 image on a 1080×1920 screen gives 4000/1080 = 3. A 2000×3000 image gives 3000/1920
     * = 1, so it is not shrunk even though it is larger than the screen.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = width / reqWidth;
            } else {
                inSampleSize = height / reqHeight;
            }
        }
        return inSampleSize;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_image_crop;
    }


    @OnClick({R.id.title_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            case R.id.btn_ok://确定
                // Passes a folder under the cache directory as the save target; the listener
                // receives the resulting file.
                File file = new File(getCacheDir() + "/ImagePicker/cropTemp/");
                mCropImageView.saveBitmapToFile(file, mOutputX, mOutputY, mIsSaveRectangle);
                break;
        }
    }

    @Override
    public void onBitmapSaveSuccess(File file) {
        MyLog.d("裁剪成功");

        /**
         * 注意！！！
         * 此时 file 就是生产的文件
         * 在这里更新UI 与  关闭本页面
         */
        //将裁剪后的图片返回到上个页面
        Intent intent = new Intent();
        intent.putExtra("filePath", file.getPath());//成功才会传回去图片路径
        // Callers must check for result code 1003 rather than RESULT_OK to receive "filePath".
        setResult(1003, intent);
        finish();
    }

    @Override
    public void onBitmapSaveError(File file) {
        // A failed save only logs, and the screen stays open so the user can try again.
        MyLog.d("裁剪错误");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check keeps recycle from being called twice on the same bitmap.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

}
