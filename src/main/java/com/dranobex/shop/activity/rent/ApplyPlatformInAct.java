/*
 * Builds a list of uploaded image URLs in urlList, followed by a "添加" marker entry that is kept
 * only while fewer than picMax images are present. The add action opens ImageSelector after
 * requesting camera and storage permissions. Each picked file is uploaded at once, and its
 * returned URL is appended. Submitting sends the id, the remark and the URL list without the
 * marker to an endpoint chosen by type. It then posts a refresh UpdateEvent and closes.
 */
package com.dranobex.shop.activity.rent;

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
import com.example.base.bean.UpdateEvent;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.example.imageselect.util.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for writing a message and attaching up to picMax images for an apply-platform request;
 * types 6 and 7 (rentals) send addApplyPlatformIn6, type 1 (after-sale) addApplyPlatformIn, types 2
 * and 3 addApplyPlatformIn2.
 */
public class ApplyPlatformInAct extends BaseAct {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.edtRemark)
    EditText edtRemark;
    @BindView(R.id.tvWordCount)
    TextView tvWordCount;
    @BindView(R.id.rvPicture)
    RecyclerView rvPicture;

    private final static int REQUEST_CODE = 0x11;
    private final static int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 0x12;
    /**
     * The request code the image selector is started with and that onActivityResult matches.
     */
    private final static int REQUEST_CODE_02 = 0x12;
    private final static int REQUEST_CODE_03 = 0x13;
    public SelectAlbumAdapter2 selectAlbumAdapter;
    /**
     * The same list object is handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    public ArrayList<String> urlList = new ArrayList<>();//存储图片
    /**
     * Cap on real images; the "添加" marker is not counted.
     */
    public int picMax = 3;//图片限制数量

    /**
     * Read from the intent and sent as "id" on submit.
     */
    private int id;
    /**
     * 6：上传凭证
     * 7：补充凭证
     */
    private int type;

    @Override
    protected int setLayout() {
        return R.layout.act_apply_platform_in;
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
                String remark = edtRemark.getText().toString();
                // Shows the current length in chars against 200; this watcher only displays the
                // count.
                tvWordCount.setText(remark.length() + "/200字");
            }
        });
        // Starts with only the marker so the grid has an add entry before any upload.
        urlList.add("添加");
        selectAlbumAdapter = new SelectAlbumAdapter2(urlList);
        rvPicture.setAdapter(selectAlbumAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        rvPicture.setLayoutManager(layoutManager);
        selectAlbumAdapter.setPictureOnclick(new SelectAlbumAdapter2.PictureOnclick() {
            @Override
            public void AddOnclick() {
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        // The +1 discounts the marker. With one uploaded image the list is [url,
                        // 添加], size 2, so 3 - 2 + 1 = 2 more may be picked.
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(false)  //设置是否单选
                                .canPreview(true) //是否可以预览图片
                                .setMaxSelectCount(picMax - urlList.size() + 1) // 图片的最大选择数量
                                .start(ApplyPlatformInAct.this, REQUEST_CODE_02);
                    }
                });

            }

            @Override
            public void onItemDelete(int position) {
                urlList.remove(position);
                // Drops every marker and appends one, so exactly one sits at the end. Deleting
                // from three images leaves size 2 < 3 and brings the marker back.
                if (urlList.size() < picMax) {
                    Iterator<String> iterator = urlList.iterator();
                    while (iterator.hasNext()) {
                        if ("添加".equals(iterator.next())) {
                            iterator.remove();
                        }
                    }
                    urlList.add("添加");
                }
                selectAlbumAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // Both default to 0 when missing. Type 0 leaves the title unchanged and submits through
        // addApplyPlatformIn2.
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        if (type == 6) {
            titleView.setTitle("上传凭证");
        } else if (type == 7) {
            titleView.setTitle("补充凭证");
        } else if (type == 1) {
            titleView.setTitle("申请平台介入");
        } else if (type == 2) {
            titleView.setTitle("提交凭证");
        } else if (type == 3) {
            titleView.setTitle("追加凭证");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a null Intent is treated as nothing selected.
        if (requestCode == REQUEST_CODE_02) {
            if (data != null) {
                ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                // Each path is uploaded in its own request, so URLs are appended in the order
                // responses arrive.
                for (String path : pathList) {
                    //上传图片
                    uploadImager(new File(path));
                }
            }
        }
    }

    /**
     * 上传凭证图片
     */
    private void uploadImager(File file) {
        // The server receives the image as a multipart part named "file", carrying the local file
        // name.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part formData = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
        retrofit2.Call<UploadResult> call = RetrofitCreator.getInstance().getApi().uploadImage(formData);
        showLoadingDialog("正在上传图片");
        call.enqueue(new retrofit2.Callback<UploadResult>() {
            @Override
            public void onResponse(retrofit2.Call<UploadResult> call, Response<UploadResult> response) {
                dismissLoadingDialog();
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    UploadResult uploadResult = response.body();
                    String url = uploadResult.data.url;
                    // Moves the marker behind the new URL. [a, 添加] becomes [a, b, 添加], while [a,
                    // b, 添加] becomes [a, b, c] with no marker, since size 3 is not below picMax.
                    urlList.remove("添加");
                    urlList.add(url);
                    if (urlList.size() < picMax) {
                        urlList.add("添加");
                    }
                    selectAlbumAdapter.notifyDataSetChanged();

                } else {
                    // Also reached for a 2xx reply with no body or no data, showing the HTTP code
                    // and message.
                    StyleToastUtil.showToastShort("code=" + response.code() + "  " + response.message());

                }
            }

            @Override
            public void onFailure(retrofit2.Call<UploadResult> call, Throwable t) {
                dismissLoadingDialog();
                //异常处理
                StyleToastUtil.showToastShort(t.getMessage());
            }
        });
    }

    @OnClick({R.id.rtvSubmit})
    public void onViewClicked(View view) {
        // This local id shadows the request id field and holds only the clicked view's id.
        int id = view.getId();
        if (id == R.id.rtvSubmit) {
            submitData();
        }
    }

    private void submitData() {
        // The remark is required; images are optional, and an empty list is sent if none were
        // uploaded.
        if (TextUtils.isEmpty(edtRemark.getText().toString())) {
            StyleToastUtil.showToastShort("请输入留言信息");
            return;
        }
        // Strips the marker so only uploaded URLs are sent.
        List<String> imageList = new ArrayList<>();
        for (String str : urlList) {
            if (!"添加".equals(str)) {
                imageList.add(str);
            }
        }


        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("content", edtRemark.getText().toString());
        params.put("images", imageList);

        RetrofitCreator creator = RetrofitCreator.getInstance();
        // Any type other than 6, 7 or 1, including 2, 3 and the default 0, goes to
        // addApplyPlatformIn2.
        retrofit2.Call<HttpResult> call = type == 6 || type == 7 ? creator.getApi().addApplyPlatformIn6(creator.getRequestBody(params))
                : type == 1 ? creator.getApi().addApplyPlatformIn(creator.getRequestBody(params))
                : creator.getApi().addApplyPlatformIn2(creator.getRequestBody(params));
        showLoadingDialog();
        creator.requestData(call, new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();
                // Tells screens listening on EventBus to reload their data before this one closes.
                UpdateEvent updateEvent = new UpdateEvent();
                updateEvent.isRefreshData = true;
                EventBus.getDefault().post(updateEvent);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                // On failure the screen stays open with the remark and images intact for a retry.
                StyleToastUtil.showToastShort(msg);
            }
        });
    }
}
