/*
 * Lets a shop refuse an after-sale request. It shows the request's status flow in a horizontal
 * list, fetches refusal reasons into a bottom-sheet picker, and takes a remark and up to picMax
 * uploaded pictures, then posts them all and broadcasts a refresh event. urlList holds the
 * uploaded image URLs plus a trailing "添加" marker entry. Each step that edits the list keeps that
 * marker at the end while fewer than picMax URLs are present. initData reads the request id and
 * reason category from the Intent before any request uses them. The reason chosen in the dialog is
 * kept in refuse_reason until submitData sends it.
 */
package com.dranobex.shop.activity.afterSale;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.afterSale.AfterSaleTypeAdapter;
import com.dranobex.shop.adapter.afterSale.SelectAlbumAdapter2;
import com.dranobex.shop.adapter.afterSale.ShopStatusAdapter;
import com.dranobex.shop.bean.UploadResult;
import com.dranobex.shop.bean.afterSale.GetShopRefuseReasonResult;
import com.dranobex.shop.bean.afterSale.GetStatusListResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.bean.StringListBean;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.ItemView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.example.imageselect.util.ImageSelector;
import com.google.android.material.bottomsheet.BottomSheetDialog;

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
 * describe：店铺拒绝申请
 */
public class ShopRefuseApplyAct extends BaseAct {
    private static final int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 18;
    @BindView(R.id.IVRefuseReason)
    ItemView IVRefuseReason;
    @BindView(R.id.titleView)
    TitleView titleView;
    /**
     * Request id from the "id" extra (default 0), used both for the status-flow request and in the
     * submit payload.
     */
    private int id;
    /**
     * String "type" extra, passed to the reason lookup to pick which reasons are listed.
     */
    private String refuse_refund_apply;
    @BindView(R.id.rvStatus)
    RecyclerView rvStatus;
    /**
     * Reasons shown in the dialog; they are rebuilt from the server on each tap of the reason row.
     */
    private List<StringListBean> mlistType = new ArrayList<>();
    /**
     * Chosen reason id; it stays 0 until the user picks a row, and submitData sends whatever value
     * it holds.
     */
    private int refuse_reason;
    @BindView(R.id.edtRemark)
    EditText edtRemark;
    @BindView(R.id.tvWordCount)
    TextView tvWordCount;
    @BindView(R.id.rvPicture)
    RecyclerView rvPicture;
    private int apply_type;
    /**
     * Request code given to ImageSelector and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_02 = 18;
    public SelectAlbumAdapter2 selectAlbumAdapter;
    /**
     * Uploaded image URLs, with at most one "添加" marker kept as the last entry while room for more
     * pictures remains.
     */
    public ArrayList<String> urlList = new ArrayList<>();
    /**
     * Upper limit on uploaded pictures, used both for the picker's count and for deciding whether
     * the marker stays.
     */
    public int picMax = 3;
    private static final int REQUEST_CODE_03 = 19;
    /**
     * 请求CODE
     */
    private static final int REQUEST_CODE = 17;
    @BindView(R.id.rtvSubmit)
    TextView rtvSubmit;

    @Override
    protected int setLayout() {
        return R.layout.act_shop_refuse_apply;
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
                // Counts characters of the whole field after each edit. For example, "abc" shows
                // "3/200字".
                String content = edtRemark.getText().toString();
                int totalCount = 200;
                tvWordCount.setText(content.length() + "/" + totalCount + "字");
            }
        });
        // Seeds the marker so an empty grid still has an entry for adding pictures.
        urlList.add("添加");
        selectAlbumAdapter = new SelectAlbumAdapter2(urlList);
        rvPicture.setAdapter(selectAlbumAdapter);
        rvPicture.setLayoutManager(new GridLayoutManager(ShopRefuseApplyAct.this,
                4, GridLayoutManager.VERTICAL, false));
        selectAlbumAdapter.setPictureOnclick(new SelectAlbumAdapter2.PictureOnclick() {
            @Override
            public void AddOnclick() {
                // The picker is started from the Runnable handed to perform along with the camera
                // and storage permissions.
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        // While the add entry is visible, urlList includes the marker, so +1
                        // cancels it. For example, with one URL plus the marker, size is 2 and 3 -
                        // 2 + 1 = 2 more pictures may be picked.
                        int length = picMax - urlList.size() + 1;
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(false)  //设置是否单选
                                .canPreview(true) //是否可以预览图片
                                .setMaxSelectCount(length) // 图片的最大选择数量
                                .start(ShopRefuseApplyAct.this, REQUEST_CODE_02); // 打开相册
                    }
                });
            }

            @Override
            public void onItemDelete(int position) {
                // Removes the tapped entry, which may be a URL or the marker itself.
                urlList.remove(position);
                // After a deletion the count is below picMax again. Any marker is stripped and a
                // single one is appended, so it ends up last. For example, 3 URLs with no marker,
                // minus one, gives 2 URLs plus the marker.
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
        id = getIntent().getIntExtra("id", 0);
        refuse_refund_apply = getIntent().getStringExtra("type");
        // Must follow the read of id, since the status-flow request is keyed by it.
        getAfterSaleStatusList();
        apply_type = getIntent().getIntExtra("apply_type", 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled. A null Intent carries no selection and is ignored.
        if (requestCode == REQUEST_CODE_02) {
            if (data != null) {
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                // Each selected path is uploaded as its own request, so URLs are appended in the
                // order responses arrive, not the order picked.
                for (String s : stringArrayListExtra) {
                    File file = new File(s);
                    uploadImager(file);
                }
            }

        }
    }

    private void showTypeDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(ShopRefuseApplyAct.this);
        View view = LayoutInflater.from(ShopRefuseApplyAct.this).inflate(R.layout.view_after_sale_dialog, null);
        dialog.setContentView(view);
        // Sizes the sheet to 60% of the screen height; for example, a 2000 px screen gives 1200
        // px.
        view.getLayoutParams().height = (int) (ScreenUtils.getScreenHeight(ShopRefuseApplyAct.this) * 0.6);
        TextView tvTitleName = view.findViewById(R.id.tvTitleName);
        tvTitleName.setText("拒绝原因");
        // Marks the row matching the current choice so reopening the dialog shows it. While
        // refuse_reason is still 0, a row is marked only if some reason has id 0.
        for (StringListBean bean : mlistType) {
            if (bean.id == refuse_reason) {
                bean.isSelected = true;
            } else {
                bean.isSelected = false;
            }
        }
        AfterSaleTypeAdapter typeAdapter = new AfterSaleTypeAdapter(mlistType);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(typeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(ShopRefuseApplyAct.this));
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the id for submitData and writes the reason name into the row with a dark
                // text color.
                refuse_reason = mlistType.get(position).id;
                IVRefuseReason.tvMiddle.setText(mlistType.get(position).name);
                IVRefuseReason.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Clears the sheet container's background so only the inflated layout's own background
        // shows.
        dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).
                setBackgroundResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * 售后状态流
     */
    private void getAfterSaleStatusList() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        Call<GetStatusListResult> depositRecord = creator.getApi().getAfterSaleStatusList(id);
        creator.requestData(depositRecord, new ResponseCallback<GetStatusListResult>() {
            @Override
            public void onSuccess(GetStatusListResult bean) {
                // A new adapter is built from each response's data, replacing any earlier one.
                ShopStatusAdapter shopAdapter = new ShopStatusAdapter(bean.data);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShopRefuseApplyAct.this);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvStatus.setLayoutManager(linearLayoutManager);
                rvStatus.setAdapter(shopAdapter);

            }

            @Override
            public void onFail(int code, String msg) {
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void uploadImager(File file) {
        // 1.先把我们的图片转换为上传所需要的实体类型
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // 最终接口要求的数据格式转换成了Mutilpart
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Call<UploadResult> call = RetrofitCreator.getInstance().getApi().uploadImage(body);
        // A loading dialog is shown per upload and dismissed in either callback.
        showLoadingDialog("正在上传图片");
        call.enqueue(new Callback<UploadResult>() {
            @Override
            public void onResponse(Call<UploadResult> call, Response<UploadResult> response) {
                dismissLoadingDialog();
                // Needs an HTTP success and a non-null body and data before the URL is taken.
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    String url = response.body().data.url;
                    // Drops the marker, appends the URL, and restores the marker only if there is
                    // still room. For example, [url1, 添加] becomes [url1, url2, 添加], while a third
                    // URL leaves [url1, url2, url3] with no marker.
                    urlList.remove("添加");
                    urlList.add(url);
                    if (urlList.size() < picMax) {
                        urlList.add("添加");
                    }
                    selectAlbumAdapter.notifyDataSetChanged();
                } else {
                    // Shows the HTTP code and message when the response lacks usable data.
                    StyleToastUtil.showToastShort("code=" + response.code() + "  " + response.message());
                }
            }

            @Override
            public void onFailure(Call<UploadResult> call, Throwable t) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(t.getMessage());
            }
        });

    }

    @OnClick({R.id.rtvBack, R.id.IVRefuseReason, R.id.rtvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtvBack:
                finish();
                break;
            case R.id.IVRefuseReason:
                // Reasons are fetched anew on each tap; the dialog opens only after they arrive.
                getAfterSaleReasonByStatus();
                break;
            case R.id.rtvSubmit:
                submitData();
                break;
        }
    }

    /**
     * 售后原因
     */
    private void getAfterSaleReasonByStatus() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        // The category string from the Intent decides which reasons the server returns.
        Call<GetShopRefuseReasonResult> depositRecord = creator.getApi().getAfterSaleReasonByStatus(refuse_refund_apply);
        showLoadingDialog();
        creator.requestData(depositRecord, new ResponseCallback<GetShopRefuseReasonResult>() {
            @Override
            public void onSuccess(GetShopRefuseReasonResult bean) {
                dismissLoadingDialog();
                // Cleared first so repeated taps do not pile up duplicate rows.
                mlistType.clear();
                for (GetShopRefuseReasonResult.RefuseReason reason : bean.data) {
                    // The title becomes the row name and refuse_reason becomes its id, which
                    // showTypeDialog reads back.
                    mlistType.add(new StringListBean(reason.title, reason.refuse_reason));
                }
                showTypeDialog();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void submitData() {
        // Copies only real URLs, leaving out the marker, so an untouched grid sends an empty list.
        List<String> list = new ArrayList<>();
        for (String url : urlList) {
            if (!"添加".equals(url)){
                list.add(url);
            }
        }
        // The map is turned into the request body by getRequestBody.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("refuse_reason", refuse_reason);//拒绝原因
        map.put("refuse_msg", edtRemark.getText().toString());//拒绝文本
        map.put("refuse_images", list);

        RetrofitCreator creator = RetrofitCreator.getInstance();
        Call<HttpResult> depositRecord = creator.getApi().refuseGood(creator.getRequestBody(map));
        showLoadingDialog();
        creator.requestData(depositRecord, new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult bean) {
                dismissLoadingDialog();
                // Posts an UpdateEvent with isRefreshData set so subscribers reload, then closes
                // the screen.
                UpdateEvent updateEvent = new UpdateEvent();
                updateEvent.isRefreshData = true;
                EventBus.getDefault().post(updateEvent);
                finish();

            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }
}
