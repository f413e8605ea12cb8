/*
 * Runs the company verification form. It loads any existing submission, lets the user upload a
 * photo of the business licence, fills the fields from the server's recognition of that photo, and
 * submits the form. getCompanyAuthenticationInfo feeds dealData, which sets the title and fills
 * the fields. Based on the status, dealData also locks the form or reopens it for edits and
 * uploads. A picked image comes back through onActivityResult to uploadImager, and a successful
 * upload stores the licence path in business_license and then calls companyIdCheck. Display,
 * recognition and submitData all share that stored path. A successful submit reloads the info so
 * the screen shows the new status.
 */
package com.dranobex.shop.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.order.BottomAdapter;
import com.dranobex.shop.bean.UploadResult;
import com.dranobex.shop.bean.shop.CompanyIDCheckResule;
import com.dranobex.shop.bean.shop.CompanyIdentificationResult;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.util.TextStatusUtil;
import com.dranobex.shop.view.ItemView9;
import com.dranobex.shop.view.TextEditViewView3;
import com.dranobex.shop.view.TitleView2;
import com.example.base.bean.HttpResult;
import com.example.base.bean.StringListBean;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.MyLog;
import com.example.base.view.StyleToastUtil;
import com.example.imageselect.util.ImageSelector;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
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
 * 企业认证
 */
public class CompanyAuthenticationAct extends BaseAct implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.titleView)
    TitleView2 titleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rllFront)
    LinearLayout rllFront;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tevCompanyName)
    TextEditViewView3 tevCompanyName;
    @BindView(R.id.tevName)
    TextEditViewView3 tevName;
    @BindView(R.id.tevNo)
    TextEditViewView3 tevNo;
    @BindView(R.id.IVTime)
    ItemView9 IVTime;
    @BindView(R.id.tvRefuse)
    TextView tvRefuse;
    @BindView(R.id.rtvSubmit)
    TextView rtvSubmit;
    @BindView(R.id.rtvOpenShop)
    TextView rtvOpenShop;

    /**
     * This is the relative path returned by the server. Images load from BASE_IMG_URL plus "/"
     * plus this value, and submitData sends it as business_license.
     */
    private String  business_license;  //营业执照url
    /**
     * The image selector is started with this request code, and onActivityResult matches it so
     * that other results are ignored.
     */
    private static final int REQUEST_CODE = 17;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 软键盘弹出时平移布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Html.fromHtml turns the two font tags into coloured spans in one label.
        tv1.setText(Html.fromHtml("<font color='#999999'>点击上传 </font><font color='#FE322B'>营业执照</font>"));
        swipeRefreshLayout.setOnRefreshListener(this);
        // The upload area and the expiry row start out clickable. dealData later removes or
        // restores these same listeners depending on the status.
        rllFront.setOnClickListener(this);
        IVTime.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // If the cached user info has srrz_detail_status equal to -2, no request is made and the
        // form stays blank and editable. Pull-to-refresh still calls the fetch.
        if (MyApplication.getApplication().getUserInfoBean().srrz_detail_status == -2) {
            return;
        }
        getCompanyAuthenticationInfo();
    }

    @Override
    public void onRefresh() {
        getCompanyAuthenticationInfo();
    }

    @OnClick({R.id.rtvSubmit, R.id.rtvOpenShop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtvSubmit:  //提交资料
                submitData();
                break;
            case R.id.rtvOpenShop:  //去开店
                turnTo();
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the selector's request code is handled, and a null intent is ignored.
        if (requestCode == REQUEST_CODE && (data != null)) {
            // The selector returns its paths under "select_result". With single selection, only
            // the first entry is used.
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            MyLog.d("images.get(0):" + images.get(0));
            // If building the file or starting the upload throws, a toast is shown instead.
            try {
                File file = new File(images.get(0));
                uploadImager(file);
            } catch (Exception e) {
                StyleToastUtil.showToastShort("图片处理失败");
            }
        }
    }

    /**
     * 单位信息
     */
    private void getCompanyAuthenticationInfo() {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        Call<CompanyIdentificationResult> call = retrofitCreator.getApi().getCompanyAuthenticationInfo();
        // Both callbacks must stop the swipe spinner and dismiss the loading dialog, or they stay
        // on screen.
        showLoadingDialog();
        retrofitCreator.requestData(call, new ResponseCallback<CompanyIdentificationResult>() {
            @Override
            public void onSuccess(CompanyIdentificationResult bean) {
                swipeRefreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                // A successful load replaces the title and every field with the server's stored
                // values, so any unsaved edits are lost.
                dealData(bean.data);
            }

            @Override
            public void onFail(int code, String msg) {
                swipeRefreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * Maps a stored submission onto the screen. For example, status -1 shows the refuse text,
     * makes the three inputs editable, restores the upload and expiry listeners and shows only the
     * submit button. Status 1 locks everything and shows only the open-shop button. Status 0 locks
     * everything and hides both buttons.
     */
    private void dealData(CompanyIdentificationResult.Data detailInfo) {
        titleView.setTitle(TextStatusUtil.idStatus(detailInfo.status));
        // Keeping the stored path lets a resubmission after rejection reuse the old licence
        // without a new upload.
        business_license = detailInfo.business_license;
        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.GONE);
        // The upload callback uses the same URL pattern. Skipping the memory cache stops an
        // earlier bitmap cached for that URL from being reused.
        Glide.with(this).load(HttpConstant.BASE_IMG_URL + "/" + business_license).skipMemoryCache(true)
                .dontAnimate().placeholder(R.mipmap.icon_goods_default).error(R.mipmap.icon_goods_default).into(iv1);
        tevCompanyName.etContent.setText(detailInfo.company_name);
        tevName.etContent.setText(detailInfo.legal_person);
        tevNo.etContent.setText(detailInfo.credit_code);
        // TextStatusUtil.idStatus3 turns expires_in into label text, which is shown in grey like a
        // filled value.
        IVTime.tvRight.setText(TextStatusUtil.idStatus3(detailInfo.expires_in));
        IVTime.tvRight.setTextColor(getResources().getColor(R.color.color666666));
        if (detailInfo.status == 0) { // 实名待审核
            tevCompanyName.setEditable(false);
            tevName.setEditable(false);
            tevNo.setEditable(false);
            rllFront.setOnClickListener(null);
            IVTime.setOnClickListener(null);
        } else if (detailInfo.status == -1) { // 实名未通过
            tvRefuse.setVisibility(View.VISIBLE);
            tvRefuse.setText(detailInfo.refuse);
            tevCompanyName.setEditable(true);
            tevName.setEditable(true);
            tevNo.setEditable(true);
            rllFront.setOnClickListener(this);
            IVTime.setOnClickListener(this);
        } else if (detailInfo.status == 1) {  //实名已通过
            tevCompanyName.setEditable(false);
            tevName.setEditable(false);
            tevNo.setEditable(false);
            rllFront.setOnClickListener(null);
            IVTime.setOnClickListener(null);
        }
        // At most one of the two action buttons is visible. For any status other than -1 and 1,
        // both stay hidden.
        rtvSubmit.setVisibility(detailInfo.status == -1 ? View.VISIBLE : View.GONE);
        rtvOpenShop.setVisibility(detailInfo.status == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 图片上传
     */
    private void uploadImager(File file) {
        // The file is sent as a single multipart part named "file", with the file's own name as
        // the filename.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Call<UploadResult> call = RetrofitCreator.getInstance().getApi().uploadImage(body);

        showLoadingDialog("正在上传图片");
        // This request uses Retrofit's raw enqueue rather than requestData, so the HTTP status and
        // a missing body are handled here instead of by ResponseCallback.
        call.enqueue(new Callback<UploadResult>() {
            @Override
            public void onResponse(Call<UploadResult> call, Response<UploadResult> response) {
                dismissLoadingDialog();
                // The dialog is dismissed first. If the activity was destroyed during the upload,
                // the views are then left untouched.
                if (isDestroyed()) {
                    return;
                }
                // The HTTP status and the presence of data are checked here, not the body's own result code.
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    UploadResult data = response.body();
                    String url = data.data.url;
                    // The path must be stored before recognition, because companyIdCheck reads
                    // business_license rather than taking a parameter.
                    business_license = data.data.url;
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.GONE);
                    Glide.with(CompanyAuthenticationAct.this).load(HttpConstant.BASE_IMG_URL + "/" + business_license)
                            .skipMemoryCache(true).dontAnimate().placeholder(R.mipmap.icon_goods_default).error(R.mipmap.icon_goods_default).into(iv1);
                    // Recognition runs only after a successful upload, and its results overwrite
                    // whatever the user has typed.
                    companyIdCheck();
                } else {
                    // Shows the HTTP status and reason phrase, for example "code=500  Internal
                    // Server Error".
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

    /**
     * 营业执照识别
     */
    private void companyIdCheck() {
        // Sends the uploaded path as "image". On success, the recognised company name, legal
        // person, credit code and expiry overwrite the form. On failure, the fields and the stored
        // licence stay as they were.
        Map<String, String> params = new HashMap<>();
        params.put("image", business_license);
        RetrofitCreator instance = RetrofitCreator.getInstance();
        Call<CompanyIDCheckResule> call = instance.getApi().companyIdCheck(instance.getRequestBody(params));
        instance.requestData(call, new ResponseCallback<CompanyIDCheckResule>() {
            @Override
            public void onSuccess(CompanyIDCheckResule bean) {
                tevCompanyName.etContent.setText(bean.data.company_name);
                tevName.etContent.setText(bean.data.legal_person);
                tevNo.etContent.setText(bean.data.credit_code);
                IVTime.tvRight.setText(TextStatusUtil.idStatus3(bean.data.expires_in));
                IVTime.tvRight.setTextColor(getResources().getColor(R.color.color666666));
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * 选择营业期限
     */
    private void showButtomDialog() {
        // Bottom-sheet picker for the validity period. The chosen item's name is written only to
        // the expiry row's text.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);

        View view = LayoutInflater.from(this).inflate(R.layout.view_bottom_dialog_1, null);
        dialog.setContentView(view);

        // Each item pairs a display name with an index from 0 to 4. The click handler uses only
        // the name at the clicked position.
        final List<StringListBean> mlist = new ArrayList<>();
        mlist.add(new StringListBean("永久有效", 0));
        mlist.add(new StringListBean("一年", 1));
        mlist.add(new StringListBean("十年", 2));
        mlist.add(new StringListBean("二十年", 3));
        mlist.add(new StringListBean("三十年", 4));

        BottomAdapter adapter = new BottomAdapter(mlist);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IVTime.tvRight.setText(mlist.get(position).name);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // design_bottom_sheet is the Material container that holds the sheet's content. Making it
        // transparent removes the container's default background behind the inflated layout.
        View vv = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        vv.setBackgroundResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * 提交资料
     */
    private void submitData() {
        // The checks run in order and stop at the first missing value, so each tap shows one toast
        // at most. The licence is checked first, and it can only be filled by uploading.
        if (TextUtils.isEmpty(business_license)) {
            StyleToastUtil.showToastShort("请上传营业执照");
            return;
        }
        if (TextUtils.isEmpty(tevCompanyName.getContentText())) {
            StyleToastUtil.showToastShort("请输入企业全称");
            return;
        }
        if (TextUtils.isEmpty(tevName.getContentText())) {
            StyleToastUtil.showToastShort("请输入法人代表");
            return;
        }
        if (TextUtils.isEmpty(tevNo.getContentText())) {
            StyleToastUtil.showToastShort("企业信用代码");
            return;
        }
        // These keys are the same names dealData reads back from the data returned by
        // getCompanyAuthenticationInfo.
        Map<String, String> param = new HashMap<>();
        param.put("business_license", business_license);
        param.put("company_name", tevCompanyName.getContentText());
        param.put("legal_person", tevName.getContentText());
        param.put("credit_code", tevNo.getContentText());
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        Call<HttpResult> call = retrofitCreator.getApi().companyAuthentication(retrofitCreator.getRequestBody(param));
        showLoadingDialog();
        retrofitCreator.requestData(call, new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult bean) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort("资料提交成功");
                // Reloading after success lets dealData switch the screen to the new status and
                // lock or reopen the form.
                getCompanyAuthenticationInfo();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void turnTo() {
        // The event with openShop set is posted before the next screen opens, and then this screen
        // closes.
        UpdateEvent updateEvent = new UpdateEvent();
        updateEvent.openShop = true;
        EventBus.getDefault().post(updateEvent);
        startActivity(new Intent(this, OpenShopAct.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rllFront) {  //营业执照
            // The selector is started from the Runnable passed to perform, together with the
            // camera and storage permission names.
            perform(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"}, new Runnable() {
                @Override
                public void run() {
                    // Single selection with at most one image matches onActivityResult, which
                    // reads only the first path.
                    ImageSelector.builder()
                            .useCamera(true) // 设置是否使用拍照
                            .setSingle(true)  //设置是否单选
                            .canPreview(false) //是否可以预览图片
                            .setMaxSelectCount(1) // 图片的最大选择数量
                            .start(CompanyAuthenticationAct.this, REQUEST_CODE); // 打开相册
                }
            });
        } else if (v.getId() == R.id.IVTime) {
            // This branch runs only while the expiry row still has this listener. dealData removes
            // it for statuses 0 and 1.
            showButtomDialog();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.act_company_authentication;
    }
}
