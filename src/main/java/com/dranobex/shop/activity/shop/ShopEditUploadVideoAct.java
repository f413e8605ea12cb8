/*
 * Lets a shop user pick or record a video, link it to a goods item, give it a title and save it to
 * the server as a new post or as an edit of an existing one. A clip from the camera (request 700)
 * or the image selector (request 18) is compressed to a path from FileOutPathUtil. uploadVideor
 * then sends it and stores the returned url and cover in fields, while the goods picker (request
 * 1) sets goods_id. submintEnabled keeps the submit button on only while a title and a video_url
 * both exist. submitData posts the fields to the store or edit endpoint, broadcasts a refresh
 * event and closes the screen.
 */
package com.dranobex.shop.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.bean.user.VideoResult;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.util.CameraUtil;
import com.dranobex.shop.util.FileOutPathUtil;
import com.dranobex.shop.view.TextEditViewView1;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.MyLog;
import com.example.base.utils.StringUtil;
import com.example.base.view.ItemView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.example.imageselect.util.ImageSelector;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 点击完成时，把video_id得到post到网络。要不新增要不编辑
 */
public class ShopEditUploadVideoAct extends BaseAct {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.IVLinkGood)
    ItemView IVLinkGood;
    @BindView(R.id.tevGoodTitle)
    TextEditViewView1 tevGoodTitle;
    @BindView(R.id.ivVideoCover)
    ImageView ivVideoCover;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.btSubmit)
    Button btSubmit;

    /**
     * Reused for each launch of the goods picker; it holds no state that is read later.
     */
    private Intent intent;
    /**
     * Linked goods id, sent as is by submitData; it stays 0 until edit-mode extras or the goods
     * picker supply one.
     */
    private int goods_id = 0;
    /**
     * Relative cover path, shown by prefixing HttpConstant.BASE_IMG_URL and "/"; it comes from the
     * extras in edit mode and is replaced by each successful upload.
     */
    private String video_cover;
    /**
     * The submit button and submitData both require this to be non-empty, so a post cannot be
     * saved until an upload succeeds or edit mode supplies a url.
     */
    private String video_url;
    /**
     * Chooses between the edit and store endpoints, and stops a picked goods title from
     * overwriting the post title.
     */
    private boolean isEdit;
    /**
     * Stays 0 in create mode but is still sent in the request parameters.
     */
    private int video_id;
    private String title;

    @Override
    protected int setLayout() {
        return R.layout.act_shop_edit_upload_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Rechecks the submit button after every change to the title text, so clearing the title
        // disables it again.
        tevGoodTitle.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submintEnabled();
            }
        });
    }

    @Override
    protected void initData() {

        // In create mode nothing is prefilled and submintEnabled is not called here, so the button
        // keeps its layout state until the title changes or an upload finishes.
        isEdit=getIntent().getBooleanExtra("isEdit",false);
        if (isEdit){
            video_id = getIntent().getIntExtra("video_id",0);
            title=getIntent().getStringExtra("title");
            video_cover=getIntent().getStringExtra("video_cover");
            video_url=getIntent().getStringExtra("video_url");
            // Uses the same darker colour that onActivityResult applies to a chosen goods item, so
            // a prefilled link looks selected.
            IVLinkGood.tvMiddle.setText(getIntent().getStringExtra("goods_title"));
            IVLinkGood.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
            goods_id=getIntent().getIntExtra("goods_id",0);

            titleView.setTitle("编辑动态");
            tevGoodTitle.setContentText(title);
            Glide.with(this).load(HttpConstant.BASE_IMG_URL+"/"+video_cover).dontAnimate().placeholder(R.mipmap.icon_good_default).error(R.mipmap.icon_good_default).into(ivVideoCover);

            // Lets an unchanged edit-mode post that already has a title and a url be submitted at
            // once.
            submintEnabled();

        }
    }

    /**
     * Both values must be non-empty: a title of "abc" with video_url still null leaves the button
     * disabled. The title is not trimmed here, so a title of only spaces enables the button, but
     * submitData rejects it with a toast.
     */
    private void submintEnabled() {
            if (!TextUtils.isEmpty(tevGoodTitle.getContentText())&&!TextUtils.isEmpty(video_url)){
                btSubmit.setEnabled(true);
            }else{
                btSubmit.setEnabled(false);
            }
    }


    /**
     * Bottom sheet with record, choose-local and cancel rows; every row dismisses the sheet.
     */
    private void showButtomDialog1() {
        final BottomSheetDialog dialog1 = new BottomSheetDialog(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_video_record_or_local, null);
        dialog1.setContentView(inflate);
        //直接录制视频
        inflate.findViewById(R.id.rtvRecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording is started through perform with camera and storage permissions, and
                // its result returns under request code 700.
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        CameraUtil.cameraVideo(ShopEditUploadVideoAct.this, 700);
                    }
                });
                // The sheet closes immediately and does not wait for the permission outcome.
                dialog1.dismiss();
            }
        });

        //从本地选择视频
        inflate.findViewById(R.id.rtvLocal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        // Picks exactly one video, hides pictures and disables preview; the paths
                        // come back under request code 18 with ImageSelector.RESULT_CODE.
                        ImageSelector.builder()
                                .useCamera(true)
                                .setSingle(true)
                                .setShowPicture(false)
                                .setShowVideo(true)
                                .canPreview(false)
                                .setMaxSelectCount(1)
                                .start(ShopEditUploadVideoAct.this, 18);
                    }
                });
                dialog1.dismiss();
            }
        });

        //取消
        inflate.findViewById(R.id.rtvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        // Makes the sheet container transparent so only the inflated layout's own background
        // shows.
        dialog1.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        dialog1.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.d("收到回传值  " + requestCode + "     " + resultCode);
        // The camera result is handled whenever data is returned; a missing uri ends handling
        // before any compression starts.
        if (requestCode == 700 && data != null) {
            Uri uri = data.getData();
            if (uri == null) {
                MyLog.d("uri == null");
                return;
            }

            // Each compression writes to a new output path, which is uploaded once compression
            // succeeds.
            final String outPath = FileOutPathUtil.getOutPath();
            // A content uri has no file path of its own, so the clip is read through it.
            String path = CameraUtil.videoPath(this, uri);
            VideoCompress.compressVideoLow(path, outPath, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                    MyLog.d("视频开始压缩");
                    tv_progress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess() {
                    MyLog.d("视频压缩成功");
                    // Compression can finish after the screen is closed; returning here avoids
                    // touching views or starting an upload for a dead activity.
                    if (isDestroyed()) {
                        MyLog.d("活动已经销毁");
                        return;
                    }
                    tv_progress.setVisibility(View.GONE);
                    // The upload callback dismisses this dialog on both success and failure.
                    showLoadingDialog("正在上传视频");
                    uploadVideor(new File(outPath));
                }

                @Override
                public void onFail() {
                    // Only logs: no upload happens, and video_url keeps its previous value.
                    MyLog.d("视频压缩失败");
                }

                @Override
                public void onProgress(float v) {
                    // v is the percentage reported by the compressor, formatted by
                    // StringUtil.getTwoDecimal.
                    tv_progress.setText("压缩 " + StringUtil.getTwoDecimal(v) + "%");
                }
            });

        } else if (requestCode == 18 && resultCode == ImageSelector.RESULT_CODE) {
            //视频本地选择返回
            ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");

            final String outPath = FileOutPathUtil.getOutPath();

            // Only index 0 is read, which matches the selector's limit of one item.
            MyLog.d("原视频大小: " + StringUtil.getFormatSize(new File(mSelectPath.get(0)).length()));
            MyLog.d("压缩后视频保存路径：" + outPath);

            // Follows the same compress-then-upload flow as the camera branch.
            VideoCompress.compressVideoLow(mSelectPath.get(0), outPath, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                    MyLog.d("视频开始压缩");
                    tv_progress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess() {
                    MyLog.d("视频压缩成功");
                    if (isDestroyed()) {
                        MyLog.d("活动已经销毁");
                        return;
                    }
                    tv_progress.setVisibility(View.GONE);
                    showLoadingDialog("正在上传视频");
                    uploadVideor(new File(outPath));
                }

                @Override
                public void onFail() {
                    MyLog.d("视频压缩失败");
                }

                @Override
                public void onProgress(float v) {
                    tv_progress.setText("压缩 " + StringUtil.getTwoDecimal(v) + "%");
                }
            });
        } else if (requestCode == 1 && resultCode == 100) {
            // Takes the returned id even when nothing is selected, falling back to 0 if the extra
            // is absent.
            goods_id = data.getIntExtra("id", 0);

            boolean isSelect = data.getBooleanExtra("isSelect", false);
            // A deselection puts the prompt text back in the grey hint colour.
            if (isSelect) {
                IVLinkGood.tvMiddle.setText(data.getStringExtra("title"));
                IVLinkGood.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
                // In create mode the chosen goods title also becomes the post title; in edit mode
                // the existing title is kept.
                if (!isEdit){
                    //如果不是编辑模式，就把标题自动输入上去，选中商品后
                    tevGoodTitle.setContentText(data.getStringExtra("title"));
                }
            } else {
                IVLinkGood.tvMiddle.setText("请选择关联商品");
                IVLinkGood.tvMiddle.setTextColor(getResources().getColor(R.color.color999999));
            }


        }
    }

    @OnClick({R.id.IVLinkGood, R.id.ivVideoCover, R.id.btSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IVLinkGood:
                intent = new Intent(this, VideoLinkGoodAct.class);
                // Passes the current link under the key "good_id"; the picker's answer returns on
                // request 1 with result code 100.
                intent.putExtra("good_id", goods_id);
                startActivityForResult(intent, 1);
                break;
            case R.id.ivVideoCover:
                showButtomDialog1();
                break;
            case R.id.btSubmit:
                submitData();
                break;
        }
    }

    /**
     * 上传视频
     *
     * @param file
     */
    private void uploadVideor(File file) {

        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part，这里的partName是用file
        MultipartBody.Part part =
                MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The compressed file goes as one multipart part named "file". Retrofit's enqueue delivers
        // the callbacks on the Android main thread, so they can touch views.
        Call<VideoResult> call = RetrofitCreator.getInstance().getApi().uploadVideo(part);
        call.enqueue(new Callback<VideoResult>() {
            @Override
            public void onResponse(Call<VideoResult> call, Response<VideoResult> response) {
                // The dialog is dismissed before the destroyed check so it is never left showing.
                dismissLoadingDialog();
                if (isDestroyed()) {
                    return;
                }
                // An HTTP 2xx without data goes to the error branch.
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    VideoResult body = response.body();
                    // These replace any earlier or edit-mode values, and submitData sends them as
                    // they are.
                    video_url = body.data.url;
                    video_cover = body.data.cover;
                    Glide.with(ShopEditUploadVideoAct.this).load(HttpConstant.BASE_IMG_URL+"/"+video_cover).dontAnimate().placeholder(R.mipmap.icon_good_default).error(R.mipmap.icon_good_default).into(ivVideoCover);

                    // Enables submit if a title has already been entered.
                    submintEnabled();
                } else {
                    // Shows the HTTP status code and message for non-2xx or empty replies.
                    StyleToastUtil.showToastShort("code=" + response.code() + "  " + response.message());
                }
            }

            @Override
            public void onFailure(Call<VideoResult> call, Throwable t) {
                dismissLoadingDialog();
                // Network failures show only the throwable's message and leave the previous video
                // fields in place.
                StyleToastUtil.showToastShort(t.getMessage());
            }
        });
    }


    private void submitData() {
        // The title is trimmed here, unlike in submintEnabled, so whitespace-only titles are
        // caught at this point.
        if (TextUtils.isEmpty(tevGoodTitle.etContent.getText().toString().trim())) {
            StyleToastUtil.showToastShort("请输入标题");
            return;
        }

        if (TextUtils.isEmpty(video_url)){
            StyleToastUtil.showToastShort("请上传视频");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // For a new post this is 0, and the same parameter set goes to both endpoints.
        params.put("video_id", video_id);
        params.put("goods_id", goods_id);
        params.put("title", tevGoodTitle.etContent.getText().toString().trim());
        params.put("video_url", video_url);
        params.put("video_cover", video_cover);
        RetrofitCreator mRequestUtil = RetrofitCreator.getInstance();
        showLoadingDialog();

        String url = "";
        // Only the path differs between edit and create; the base URL comes from RetrofitCreator.
        if (isEdit)
            url = "/storeapi/dynamic/video/edit";
        else
            url = "/storeapi/dynamic/video/store";
        // The parameter map is turned into the request body by RetrofitCreator.getRequestBody.
        Call<HttpResult> requestCall = mRequestUtil.getApi().addVideo(url, mRequestUtil.getRequestBody(params));
        mRequestUtil.requestData(requestCall, new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult response) {
                dismissLoadingDialog();
                // Posts an UpdateEvent with isRefreshVideo set on the default EventBus for any
                // subscriber, then closes this screen.
                UpdateEvent updateEvent = new UpdateEvent();
                updateEvent.isRefreshVideo = true;
                EventBus.getDefault().post(updateEvent);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                dismissLoadingDialog();
                // On failure the screen stays open with all fields kept, so the user can submit
                // again.
                StyleToastUtil.showToastShort(message);
            }
        });
    }
}
