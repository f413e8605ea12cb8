/*
 * Lets a shop refuse a customer's after-sale refund or exchange request: it shows the request's
 * status steps, lets the user pick a refusal reason from a list fetched from the server, write a
 * remark and attach up to three uploaded photos, then submits them. initData reads the request id,
 * the reason-query type and the apply type from the launching intent before any request uses them.
 * Each picked image is uploaded as its own request, and the returned URL goes into urlList. The
 * picture grid adapter shares urlList, which ends with a "添加" placeholder while space remains. On
 * a successful submit an UpdateEvent is posted on EventBus and the screen closes.
 */
package com.dranobex.shop.activity.afterSale;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import java.util.Collections;
import java.util.HashMap;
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
 * Describe:门店拒绝退款
 */
public class ShopRefusBackMoneyAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.rvStatus)
    RecyclerView rvStatus;
    @BindView(R.id.IVRefuseReason)
    ItemView IVRefuseReason;
    @BindView(R.id.edtRemark)
    EditText edtRemark;
    @BindView(R.id.tvWordCount)
    TextView tvWordCount;
    @BindView(R.id.rvPicture)
    RecyclerView rvPicture;
    @BindView(R.id.rtvSubmit)
    TextView rtvSubmit;

    private static final int REQUEST_CODE_02 = 18;
    private static final int REQUEST_CODE_03 = 19;
    private static final int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 18;

    public SelectAlbumAdapter2 selectAlbumAdapter;//添加图片的适配器
    private static final int REQUEST_CODE = 17;

    /**
     * Shared with selectAlbumAdapter, so changes appear after notifyDataSetChanged; holds uploaded
     * image URLs followed by at most one "添加" entry, which is kept last and is dropped once picMax
     * URLs are present.
     */
    public ArrayList<String> urlList = new ArrayList<>();//图片地址的集合
    public int picMax = 3;//最多3张图片

    /**
     * Request id from the intent, 0 if absent; it is sent both to the status query and in the
     * submit body.
     */
    private int id;
    private String refuseRefundApply;//查询拒绝原因用的类型
    private int applyType;//申请类型（2退款 3换货）
    /**
     * Chosen reason id, 0 until one is picked in the dialog; it also decides which dialog row is
     * pre-marked as selected.
     */
    private int refuseReason;//拒绝原因
    /**
     * Rebuilt from the server each time the reason item is tapped; showTypeDialog reads it and
     * marks its entries.
     */
    private List<StringListBean> mlistType = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.act_shop_refuse_backmoney;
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
                // Shows the current length over 200, e.g. 57 characters gives "57/200字"; nothing
                // here limits the length.
                String content = edtRemark.getText().toString();
                tvWordCount.setText(content.length() + "/200字");
            }
        });

        // The grid starts with only the placeholder, so the add button shows while there are no
        // photos.
        urlList.add("添加");//末尾的添加按钮占位
        selectAlbumAdapter = new SelectAlbumAdapter2(urlList);
        rvPicture.setAdapter(selectAlbumAdapter);
        rvPicture.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        selectAlbumAdapter.setPictureOnclick(new SelectAlbumAdapter2.PictureOnclick() {
            @Override
            public void AddOnclick() {
                perform(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        // Runs inside the callback passed to perform along with the camera and
                        // storage permissions. The selection count allows only the free slots:
                        // urlList.size() counts the placeholder, hence +1. With two photos the
                        // list is [a, b, 添加], so 3 - 3 + 1 = 1 more may be picked.
                        ImageSelector
                                .builder()
                                .useCamera(true)
                                .setSingle(false)
                                .canPreview(true)
                                .setMaxSelectCount(picMax - urlList.size() + 1)
                                .start(ShopRefusBackMoneyAct.this, REQUEST_CODE_02);

                    }
                });

            }

            @Override
            public void onItemDelete(int item) {
                // Removes by index through remove(int), not by value.
                urlList.remove(item);
                // A removal frees a slot, so the placeholder is removed wherever it is and added
                // back last; e.g. deleting one of three photos gives [a, b, 添加].
                if (urlList.size() < picMax) {
                    urlList.removeAll(Collections.singleton("添加"));
                    urlList.add("添加");
                }
                selectAlbumAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // Read before getAfterSaleStatusList runs, since that query uses id.
        id = getIntent().getIntExtra("id", 0);
        refuseRefundApply = getIntent().getStringExtra("type");
        getAfterSaleStatusList();
        // 2 means refund and 3 means exchange; any other value keeps the button label from the
        // layout and matches no branch in submitData.
        applyType = getIntent().getIntExtra("apply_type", 0);
        if (applyType == 2) {
            rtvSubmit.setText("拒绝退款");
        } else if (applyType == 3) {
            rtvSubmit.setText("拒绝换货");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the image selector are handled, and each selected path is uploaded as
        // a separate request.
        if (REQUEST_CODE_02 == requestCode && data != null) {//选择图片返回
            List<String> pathList = data.getStringArrayListExtra("select_result");
            for (String path : pathList) {
                File file = new File(path);
                uploadImager(file);
            }
        }
    }

    @OnClick({R.id.rtvBack, R.id.IVRefuseReason,  R.id.rtvSubmit})
    public void onViewClicked(View view) {
        // Back closes the screen, the reason item fetches reasons and opens the picker, and submit
        // sends the refusal.
        switch (view.getId()) {
            case R.id.rtvBack:
                finish();
                break;
            case R.id.IVRefuseReason://拒绝原因
                getAfterSaleReasonByStatus();
                break;

            case R.id.rtvSubmit://确定
                submitData();
                break;
        }
    }

    /**
     * 售后状态流程
     */
    private void getAfterSaleStatusList() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        creator.requestData(creator.getApi().getAfterSaleStatusList(id), new ResponseCallback<GetStatusListResult>() {
            @Override
            public void onSuccess(GetStatusListResult result) {
                // The status steps go in a horizontal list; the adapter and layout manager are set
                // only once the data arrives.
                ShopStatusAdapter shopStatusAdapter = new ShopStatusAdapter(result.data);
                LinearLayoutManager manager1 = new LinearLayoutManager(ShopRefusBackMoneyAct.this);
                manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvStatus.setLayoutManager(manager1);
                rvStatus.setAdapter(shopStatusAdapter);
            }

            @Override
            public void onFail(int code, String msg) {
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * 拒绝理由
     */
    private void getAfterSaleReasonByStatus() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        // Reasons are fetched again on each tap, so the picker reflects the server at that moment.
        showLoadingDialog();
        creator.requestData(creator.getApi().getAfterSaleReasonByStatus(refuseRefundApply), new ResponseCallback<GetShopRefuseReasonResult>() {
            @Override
            public void onSuccess(GetShopRefuseReasonResult result) {
                dismissLoadingDialog();
                // Cleared first so that repeated taps don't append duplicates.
                mlistType.clear();
                for (GetShopRefuseReasonResult.RefuseReason refuseReason : result.data) {
                    // Each reason becomes a StringListBean built from its title and refuse_reason;
                    // the dialog later compares refuseReason with bean.id.
                    mlistType.add(new StringListBean(refuseReason.title, refuseReason.refuse_reason));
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

    /**
     * 拒绝理由弹窗
     */
    private void showTypeDialog() {
        BottomSheetDialog dialogChoosePrice = new BottomSheetDialog(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.view_after_sale_dialog, null);
        dialogChoosePrice.setContentView(rootView);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Sheet content is 60% of the screen height, e.g. 2000 px gives 1200.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(this) * 0.6);

        TextView tvTitleName = rootView.findViewById(R.id.tvTitleName);
        tvTitleName.setText("拒绝原因");

        // Marks only the beans whose id equals the current pick, so reopening highlights the
        // earlier choice; with refuseReason 0 nothing matches unless a reason has id 0.
        for (StringListBean bean : mlistType) {
            if (bean.id == refuseReason) {
                bean.isSelected = true;
            } else {
                bean.isSelected = false;
            }
        }

        AfterSaleTypeAdapter adapter = new AfterSaleTypeAdapter(mlistType);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the reason id for submitData, shows the reason's name in the item and
                // switches its text to the normal colour.
                refuseReason = mlistType.get(position).id;
                IVRefuseReason.tvMiddle.setText(mlistType.get(position).name);
                IVRefuseReason.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
                dialogChoosePrice.dismiss();
            }
        });

        rootView.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogChoosePrice.dismiss();
            }
        });
        // design_bottom_sheet is the Material bottom sheet's container; making it transparent lets
        // the inflated layout's own background show.
        View bottomSheet = dialogChoosePrice.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);
        dialogChoosePrice.show();
    }

    //上传图片
    private void uploadImager(File file) {
        // The file is sent as the multipart part "file" under its own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Call<UploadResult> call = RetrofitCreator.getInstance().getApi().uploadImage(body);
        showLoadingDialog("正在上传图片");
        call.enqueue(new Callback<UploadResult>() {
            @Override
            public void onResponse(Call<UploadResult> call, Response<UploadResult> response) {
                dismissLoadingDialog();
                // Besides the HTTP status, the response must carry a body with data before its
                // data.url is used.
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    String url = response.body().data.url;
                    // The placeholder is removed before appending so the new URL lands ahead of
                    // it. It is re-added only while there are fewer than picMax entries; e.g. [a,
                    // b, 添加] becomes [a, b, c]. With several uploads in flight, URLs are appended
                    // in the order the responses arrive, not the order of selection.
                    urlList.remove("添加");
                    urlList.add(url);
                    if (urlList.size() < picMax) {
                        urlList.add("添加");
                    }
                    selectAlbumAdapter.notifyDataSetChanged();
                } else {
                    // A non-2xx status or an empty body shows the HTTP code and message.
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

    //提交数据
    private void submitData() {
        // Drops the placeholder so only uploaded URLs are sent.
        List<String> strings = new ArrayList<>();//上传图片
        for (String url : urlList) {
            if (!"添加".equals(url)) {
                strings.add(url);
            }
        }
        Map<String, Object> params = new HashMap<>();
        // If no reason was picked, refuse_reason is sent as 0; the remark may be empty.
        params.put("id", id);
        params.put("refuse_reason", refuseReason);
        params.put("refuse_msg", edtRemark.getText().toString());
        params.put("refuse_images", strings);

        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // The same body goes to a different endpoint for a refund refusal or an exchange refusal.
        if (applyType == 2) {//拒绝退款
            creator.requestData(creator.getApi().refuseBackMoney(creator.getRequestBody(params)), new ResponseCallback<HttpResult>() {
                @Override
                public void onSuccess(HttpResult result) {
                    dismissLoadingDialog();
                    // The UpdateEvent with isRefreshData lets EventBus subscribers reload before
                    // this screen closes.
                    UpdateEvent event = new UpdateEvent();
                    event.isRefreshData = true;
                    EventBus.getDefault().post(event);
                    finish();
                }

                @Override
                public void onFail(int code, String msg) {
                    dismissLoadingDialog();
                    StyleToastUtil.showToastShort(msg);
                }
            });
        } else if (applyType == 3) {//换货
            creator.requestData(creator.getApi().refuseChangeGood(creator.getRequestBody(params)), new ResponseCallback<HttpResult>() {
                @Override
                public void onSuccess(HttpResult result) {
                    dismissLoadingDialog();
                    UpdateEvent event = new UpdateEvent();
                    event.isRefreshData = true;
                    EventBus.getDefault().post(event);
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
}
