/*
 * Screen for writing a message with up to three pictures and posting it. Picked images are
 * uploaded one by one as they are chosen, and each returned URL goes into urlList, which also
 * backs the picture grid. urlList holds a "添加" placeholder entry at its end while there is room
 * for more pictures. On submit the placeholder is filtered out, and the text and URLs go to one of
 * two endpoints chosen by the "type" extra.
 */
package com.dranobex.shop.activity.afterSale;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.afterSale.SelectAlbumAdapter2;
import com.dranobex.shop.bean.UploadResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.view.StyleToastUtil;
import com.example.imageselect.util.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加留言
 */
public class AddMessageAct extends BaseAct {


    @BindView(R.id.edtRemark)
    EditText edtRemark;
    @BindView(R.id.tvWordCount)
    TextView tvWordCount;
    @BindView(R.id.rvPicture)
    RecyclerView rvPicture;

    /**
     * REQUEST_CODE_02 tags the image selector launch and is matched in onActivityResult.
     */
    private static final int REQUEST_CODE = 0x11;

    private static final int REQUEST_CODE_02 = 0x12;

    private static final int REQUEST_CODE_03 = 0x13;

    private static final int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 0x12;

    public SelectAlbumAdapter2 selectAlbumAdapter;

    private int id;

    /**
     * 1 提交到 addMessage
     * 3 提交到 addMessage3
     */
    private int type = 0;

    /**
     * Uploaded picture URLs, plus the "添加" placeholder as the last entry while fewer than picMax
     * URLs are held; the adapter shows this same list.
     */
    public ArrayList<String> urlList = new ArrayList<>();

    /**
     * Upper bound on pictures; the selector limit and placeholder handling both derive from it.
     */
    public int picMax = 3;

    @Override
    protected int setLayout() {
        return R.layout.act_add_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        edtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, for example "45/200字" for 45 characters.
                String content = edtRemark.getText().toString();
                tvWordCount.setText(content.length() + "/200字");

            }
        });

        // The list starts with only the placeholder, so the grid first shows just the add tile.
        urlList.add("添加");
        selectAlbumAdapter = new SelectAlbumAdapter2(urlList);
        rvPicture.setAdapter(selectAlbumAdapter);
        // Four columns leave room for the three pictures plus the add tile on one row.
        rvPicture.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        selectAlbumAdapter.setPictureOnclick(new SelectAlbumAdapter2.PictureOnclick() {
            @Override
            public void AddOnclick() {
                perform(new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE

                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                // The selector runs only inside the Runnable passed to perform,
                                // after the camera and storage permission request.
                                ImageSelector.builder()
                                        .useCamera(true)
                                        .setSingle(false)
                                        .canPreview(true)
                                        .setMaxSelectCount(picMax - urlList.size() + 1)
                                        .start(AddMessageAct.this, REQUEST_CODE_02);
                            }
                        });


            }

            @Override
            public void onItemDelete(int position) {
                urlList.remove(position);
                if (urlList.size() < picMax) {
                    // Any placeholder is removed and one appended, so exactly one sits at the end.
                    // Deleting index 0 from three URLs [a,b,c] leaves [b,c], size 2, which becomes
                    // [b,c,添加].
                    urlList.removeAll(Collections.singletonList("添加"));
                    urlList.add("添加");
                }


                selectAlbumAdapter.notifyDataSetChanged();
            }
        });





    }

    @Override
    protected void initData() {
        // Both extras default to 0 when the caller sends none.
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the request code and a non-null intent are checked; the result code is not.
        if (requestCode == REQUEST_CODE_02 && intent != null) {//选择相册的回调
            ArrayList<String> paths = intent.getStringArrayListExtra("select_result");
            // Each selected path starts its own upload, so several requests may be in flight at
            // once.
            for (String item : paths) {
                File file = new File(item);
                uploadImager(file);

            }
        }

    }

    @OnClick(R.id.rtvSubmit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rtvSubmit) {
            submitData();
        }
    }

    private void uploadImager(File file) {

        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        file
                );
        // MultipartBody.Part 和实际需要上传的文件类型一致
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        Call<UploadResult> uploadResultCall = RetrofitCreator.getInstance().getApi().uploadImage(body);

        showLoadingDialog("正在上传图片");


        uploadResultCall.enqueue(new Callback<UploadResult>() {
            @Override
            public void onResponse(Call<UploadResult> call, Response<UploadResult> response) {
                dismissLoadingDialog();
                // A URL is stored only when the HTTP call succeeded and both the body and its data
                // are present; anything else shows the status code and message.
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    String url = response.body().data.url;
                    // The placeholder is dropped before appending so the new URL lands ahead of
                    // it; it is re-added only while the list is still below picMax, so a third URL
                    // leaves no add tile.
                    urlList.remove("添加");
                    urlList.add(url);
                    if (urlList.size()<picMax){
                        urlList.add("添加");
                    }
                    selectAlbumAdapter.notifyDataSetChanged();
                } else {
                    StyleToastUtil.showToastShort("code=" + response.code() + "  " + response.message());
                }
            }

            @Override
            public void onFailure(Call<UploadResult> call, Throwable throwable) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(throwable.getMessage());

            }
        });
    }

    /**
     * Sends the message and uploaded image URLs; nothing is sent when the text is empty.
     */
    private void submitData() {
        if (TextUtils.isEmpty(edtRemark.getText().toString())) {
            StyleToastUtil.showToastShort("请输入留言信息");
            return;
        }
        // The placeholder is a display entry only, so it is left out of the image list sent to the
        // server.
        List<String> images = new ArrayList<>();
        for (String item:urlList){
            if (!"添加".equals(item)){
                images.add(item);
            }
        }
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        param.put("content", edtRemark.getText().toString());
        param.put("images", images);
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // Type 1 posts to addMessage and type 3 to addMessage3; both paths behave alike on success
        // and failure.
        if (type == 1) {
            retrofitCreator.requestData(retrofitCreator.getApi().addMessage(retrofitCreator.getRequestBody(param)), new ResponseCallback<HttpResult>() {
                @Override
                public void onSuccess(HttpResult httpResult) {
                    dismissLoadingDialog();
                    Intent intent = new Intent();
                    // Result code 100 with an empty intent reports a successful post back to the
                    // caller before the screen closes.
                    setResult(100, intent);
                    finish();
                }

                @Override
                public void onFail(int status, String msg) {
                    dismissLoadingDialog();
                    StyleToastUtil.showToastShort(msg);

                }
            });
        } else if (type == 3) {
            retrofitCreator.requestData(retrofitCreator.getApi().addMessage3(retrofitCreator.getRequestBody(param)), new ResponseCallback<HttpResult>() {
                @Override
                public void onSuccess(HttpResult httpResult) {
                    dismissLoadingDialog();
                    Intent intent = new Intent();
                    setResult(100, intent);
                    finish();
                }

                @Override
                public void onFail(int status, String msg) {
                    dismissLoadingDialog();
                    StyleToastUtil.showToastShort(msg);

                }
            });
        }


    }

}
