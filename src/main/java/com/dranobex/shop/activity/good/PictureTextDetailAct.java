/*
 * Collects picture-text images: it starts from the "picTextList" extra, lets the user pick photos,
 * uploads them one at a time, adds each returned url to urlList and shows the list in rvPicture.
 * onActivityResult starts the chain with the first chosen file, and each successful upload
 * response starts the next one, so images and uploadAmount are shared between these steps. The
 * "origin_pic" preference decides whether a file is compressed with LubanUtil before upload. The
 * title's confirm button returns urlList with result code 99 and refuses to do so when the list is
 * empty.
 */
package com.dranobex.shop.activity.good;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.good.PictureTextAdapter;
import com.dranobex.shop.bean.UploadResult;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.manager.DataCleanManager;
import com.example.base.utils.LubanUtil;
import com.example.base.utils.MyLog;
import com.example.base.utils.SPUtil;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.example.imageselect.util.ImageSelector;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//图文详情
public class PictureTextDetailAct extends BaseAct {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.rvPicture)
    RecyclerView rvPicture;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * The adapter holds urlList itself, so adding to the list and notifying is enough to refresh
     * the rows.
     */
    public PictureTextAdapter adapter;

    public ArrayList<String> urlList = new ArrayList<>();
    /**
     * Passed as the picker's maximum for each selection; urls already in urlList do not count
     * toward it.
     */
    public int picMax = 8;

    private ArrayList<String> images = new ArrayList<>();

    /**
     * Index into images of the next file to upload, reset to 0 for each new selection.
     */
    int uploadAmount = 0; //上传图片张数

    //自定义权限
    private static final int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 18;
    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_CODE = 0x11;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.setRightTextBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (urlList.size() == 0) {
                    StyleToastUtil.showToastShort("请上传图片");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("picTextList", urlList);
                // The caller receives the whole list, including the urls that were passed in at
                // the start.
                setResult(99, intent);
                finish();
            }
        }, "确定");
        adapter = new PictureTextAdapter(urlList);
        rvPicture.setAdapter(adapter);
        rvPicture.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        ArrayList<String> list = getIntent().getStringArrayListExtra("picTextList");
        // Urls passed in come first, and uploaded urls are added after them.
        urlList.addAll(list);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(urlList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int setLayout() {
        return R.layout.act_picture_text_detail;
    }

    @OnClick(R.id.rtvSubmit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtvSubmit:
                // Camera and storage-read permissions go through perform along with the runnable
                // that opens the selector.
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(false)  //设置是否单选
                                .canPreview(true) //是否可以预览图片
                                .setMaxSelectCount(picMax)
                                .start(PictureTextDetailAct.this, REQUEST_CODE); // 打开相册
                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && data != null) {
            // A new selection replaces images, and the counter restarts so the chain begins again
            // at index 0.
            images = data.getStringArrayListExtra("select_result");
            uploadAmount = 0;
            if (images != null && images.size() > 0) {
                File file = new File(images.get(0));
                boolean origin = SPUtil.getBoolean(PictureTextDetailAct.this, "origin_pic", false);
                MyLog.d("origin_pic=" + origin);
                // With origin_pic set to true the file is uploaded as it is; otherwise it is
                // compressed first.
                if (origin) {
                    uploadImager(file);
                } else {
                    compressFile(file);
                }
            }
        }
    }

    private void compressFile(File file) {
        // The compressed file that LubanUtil passes back goes on to upload, so the chain continues
        // the same way.
        LubanUtil.getInstance().LubanCompress(file, new LubanUtil.FileCompressCallback() {
            @Override
            public void fileCompressBack(File file) {
                uploadImager(file);
            }
        });
    }

    private void uploadImager(File pic) {
        MyLog.d("上传图片大小: " + DataCleanManager.getFormatSize(pic.length()));
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), pic);
        String fineNmae = pic.getName();
        // MultipartBody.Part 的 partName 是用 file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", fineNmae, requestFile);
        RetrofitCreator.getInstance()
                .getApi()
                .uploadImage(body)
                .enqueue(new Callback<UploadResult>() {
                    @Override
                    public void onResponse(Call<UploadResult> call, Response<UploadResult> response) {
                        // Only a successful response with data counts; otherwise the code and
                        // message are shown and no further images are uploaded.
                        if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                            // Each returned url is appended in order.
                            String url = response.body().data.url;
                            urlList.add(url);
                            adapter.notifyDataSetChanged();
                            emptyView.setVisibility(urlList.size() > 0 ? View.GONE : View.VISIBLE);
                            uploadAmount++;
                            // With 3 images, the first success sets uploadAmount to 1 and 3 > 1
                            // uploads images[1]; after the third success 3 > 3 is false and the
                            // chain ends.
                            if (images.size() > uploadAmount) {
                                File file = new File(images.get(uploadAmount));
                                boolean origin = SPUtil.getBoolean(PictureTextDetailAct.this, "origin_pic", false);
                                if (origin) {
                                    uploadImager(file);
                                } else {
                                    compressFile(file);
                                }
                            }

                        } else {
                            StyleToastUtil.showToastShort("code=" + response.code() + "  " + response.message());
                        }
                    }


                    @Override
                    public void onFailure(Call<UploadResult> call, Throwable t) {
                        // A network failure only shows the message, and the remaining images are
                        // not uploaded.
                        StyleToastUtil.showToastShort(t.getMessage());
                    }
                });
    }
}
