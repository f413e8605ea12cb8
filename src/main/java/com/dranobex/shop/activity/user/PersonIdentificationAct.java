/*
 * Lets the user upload both sides of an identity card, have the server read name and number from
 * them, and submit the set for verification; on start it may load a previous submission with its
 * status and any rejection reason. Tapping a side sets isFront, the picked file returns through
 * onActivityResult, is uploaded, and its returned path lands in url_front or url_reverse. Once
 * both paths are set, each upload triggers idcardCheck, which fills the name and number labels.
 * submitData validates paths and labels, posts them, and on success posts an openShop event and
 * opens shop-type selection.
 */
package com.dranobex.shop.activity.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.activity.shop.SelectOpenShopTypeAct;
import com.dranobex.shop.bean.UploadResult;
import com.dranobex.shop.bean.user.IdcardResult;
import com.dranobex.shop.bean.user.IdentificationResult;
import com.dranobex.shop.bean.user.PersonIdentificationResult;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.util.TextStatusUtil;
import com.dranobex.shop.view.TitleView2;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.MyLog;
import com.example.base.view.StyleToastUtil;
import com.example.imageselect.util.ImageSelector;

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

/** 个人认证
 *
 */

public class PersonIdentificationAct extends BaseAct {

    @BindView(R.id.titleView)
    TitleView2 titleView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_idcard_no)
    TextView tv_idcard_no;
    @BindView(R.id.tvRefuse)
    TextView tvRefuse;
    @BindView(R.id.rtvSubmit)
    TextView rtvSubmit;

    /**
     * Shared by both card sides; isFront, not the request code, tells the result handler which
     * side was picked.
     */
    private final static int REQUEST_CODE = 17;

    /**
     * Set on each side tap before the picker opens and read again when the upload response
     * arrives, to decide which path and image view receive the result.
     */
    private boolean isFront = true;//正面

    //图片链接
    private String url_front;//正面
    /**
     * Both paths are server-relative and start null; a null or empty value means that side has not
     * been uploaded or loaded, which submitData and the recognition trigger both check.
     */
    private String url_reverse;//反面

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The labels are built as HTML so the trailing part of each prompt is drawn in a second
        // colour.
        String s1 = "<font color='#999999'>点击上传 人</font>" +
                "<font color='#FE322B'>像面</font>";
        tv1.setText(Html.fromHtml(s1));
        String s2 = "<font color='#999999'>点击上传 人</font>" +
                "<font color='#FE322B'>徽面</font>";
        tv2.setText(Html.fromHtml(s2));
    }

    @Override
    protected void initData() {

        // When the cached user info carries status -2 nothing is fetched and the form stays empty;
        // any other value loads the earlier submission through getUserAuthenticationInfo.
        if(MyApplication.getApplication().getUserInfoBean().srrz_detail_status==-2){
            return;
        }else {
            getUserAuthenticationInfo();
        }
    }

    @OnClick({R.id.rllFront, R.id.title_back, R.id.rllReverse,R.id.rtvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rllFront://正面
                isFront = true;
                // perform receives the camera and storage permissions together with the picker
                // launch; the picker allows a single image, with the camera enabled and preview
                // off.
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        ImageSelector.builder()
                                .useCamera(true)
                                .setSingle(true)
                                .canPreview(false)
                                .setMaxSelectCount(1)
                                .start(PersonIdentificationAct.this, REQUEST_CODE);
                    }
                });
                break;
            case R.id.rllReverse://反面
                isFront = false;
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        ImageSelector.builder()
                                .useCamera(true)
                                .setSingle(true)
                                .canPreview(false)
                                .setMaxSelectCount(1)
                                .start(PersonIdentificationAct.this, REQUEST_CODE);
                    }
                });
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.rtvSubmit://提交
                // Submitting does not require recognition to have run; it only needs both paths
                // and non-empty name and number labels.
                submitData();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result that carries data is handled; the picked path
        // arrives under the "select_result" key and only its first entry is used.
        if ((requestCode == REQUEST_CODE) && (data != null)) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            MyLog.d("images.get(0):"+images.get(0));
            try {
                File file = new File(images.get(0));
                // A failure building the File or starting the upload inside this try is reported
                // with a toast instead of propagating.
                uploadImager(file);
            }catch (Exception e){
                StyleToastUtil.showToastShort("图片处理失败");
            }
        }
    }
    /**
     * 获取个人认证信息
     */
    private void getUserAuthenticationInfo() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().getUserAuthenticationInfo(), new ResponseCallback<PersonIdentificationResult>() {
            @Override
            public void onSuccess(PersonIdentificationResult result) {
                dismissLoadingDialog();
                dealData(result.data);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**展示已提交的认证信息
     *
     * @param data
     */
    private void dealData(PersonIdentificationResult.Data data) {
        titleView.setTitle(TextStatusUtil.idStatus(data.status));

        // Keeping the stored paths lets a resubmission after rejection pass submitData's checks
        // without re-uploading either side.
        url_front = data.idcard_front;
        url_reverse = data.idcard_back;
        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.GONE);
        // Images load from the image base URL joined by a slash, e.g. "a/b.jpg" becomes
        // BASE_IMG_URL + "/a/b.jpg", skipping Glide's memory cache so an earlier in-memory copy
        // for that address is not reused; the default goods icon shows while loading and on error.
        Glide.with(this).load(HttpConstant.BASE_IMG_URL+"/"+data.idcard_front).skipMemoryCache(true).dontAnimate().placeholder(R.mipmap.icon_goods_default).error(R.mipmap.icon_goods_default).into(iv1);
        iv3.setVisibility(View.VISIBLE);
        iv4.setVisibility(View.GONE);
        Glide.with(this).load(HttpConstant.BASE_IMG_URL+"/"+data.idcard_back).skipMemoryCache(true).dontAnimate().placeholder(R.mipmap.icon_goods_default).error(R.mipmap.icon_goods_default).into(iv3);
        tv_name.setText(data.name);
        tv_idcard_no.setText(data.idno);

        // Status -1 is the rejected case: the reason is shown and the submit button appears; for
        // any other status submit stays hidden and the form is view-only.
        if(data.status==-1){//-1：认证不通过
            tvRefuse.setVisibility(View.VISIBLE);
            tvRefuse.setText(data.refuse);
        }
        rtvSubmit.setVisibility(data.status==-1?View.VISIBLE:View.GONE);
    }

    /**
     * 上传图片
     */
    private void uploadImager(File file) {
        // The file is sent as a multipart part named "file" under its original file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Call<UploadResult> call = RetrofitCreator.getInstance().getApi().uploadImage(body);
        showLoadingDialog("正在上传图片");
        call.enqueue(new Callback<UploadResult>() {
            @Override
            public void onResponse(Call<UploadResult> call, Response<UploadResult> response) {
                dismissLoadingDialog();
                // The dialog is dismissed first, then the callback stops if the activity has been
                // destroyed, so no view or Glide call runs against a finished activity.
                if (isDestroyed()) {
                    return;
                }
                if(response.isSuccessful()){
                    UploadResult result = response.body();
                    // A body without data counts as a failure: its message is shown if the body
                    // exists, and neither path changes.
                    if(result==null||result.data==null) {
                        if(result!=null) {
                            StyleToastUtil.showToastShort(result.msg);
                        }
                        return;
                    }

                    // isFront is read at response time, so it reflects the side tapped most
                    // recently.
                    if(isFront) {
                        url_front = result.data.url;
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.GONE);
                        Glide.with(PersonIdentificationAct.this).load(HttpConstant.BASE_IMG_URL+"/"+url_front).dontAnimate().placeholder(R.mipmap.icon_goods_default).error(R.mipmap.icon_goods_default).into(iv1);
                    }else {
                        url_reverse = result.data.url;
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.GONE);
                        Glide.with(PersonIdentificationAct.this).load(HttpConstant.BASE_IMG_URL+"/"+url_reverse).dontAnimate().placeholder(R.mipmap.icon_goods_default).error(R.mipmap.icon_goods_default).into(iv3);
                    }

                    // Recognition starts only when both paths are non-empty; e.g. uploading the
                    // front first stores url_front and stops here, and the later back upload
                    // triggers idcardCheck. Re-uploading either side afterwards triggers it again.
                    if((!TextUtils.isEmpty(url_front))&&(!TextUtils.isEmpty(url_reverse))){//两张图都有后调用身份认证
                        idcardCheck();
                    }

                }else {
                    // A non-2xx HTTP reply shows its status code and message, e.g. "code=500
                    // Internal Server Error".
                    StyleToastUtil.showToastShort("code="+response.code()+"  "+response.message());
                }
            }

            @Override
            public void onFailure(Call<UploadResult> call, Throwable t) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(t.getMessage());
            }
        });
    }

    /**识别身份
     *
     */
    private void idcardCheck() {
        // Sends the two stored paths so the server reads the cards; on success the returned name
        // and number overwrite whatever the labels held.
        Map map = new HashMap();
        map.put("idcard_front",url_front);
        map.put("idcard_back",url_reverse);

        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog("识别中");
        creator.requestData(creator.getApi().idcardCheck(creator.getRequestBody(map)), new ResponseCallback<IdcardResult>(){
            @Override
            public void onSuccess(IdcardResult result) {
                dismissLoadingDialog();
                tv_name.setText(result.data.name);
                tv_idcard_no.setText(result.data.idno);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**保存数据
     *
     */
    private void submitData() {

        // Checks run in the order front path, back path, name, number; the first failing one shows
        // its prompt and stops, so one tap shows at most one prompt.
        if(TextUtils.isEmpty(url_front)){
            StyleToastUtil.showToastShort("请上传人像面");
            return;
        }

        if(TextUtils.isEmpty(url_reverse)){
            StyleToastUtil.showToastShort("请上传国徽面");
            return;
        }

        if(TextUtils.isEmpty(tv_name.getText().toString())){
            StyleToastUtil.showToastShort("请输入姓名");
            return;
        }

        if(TextUtils.isEmpty(tv_idcard_no.getText().toString())){
            StyleToastUtil.showToastShort("请输入18位身份证号码");
            return;
        }

        // The body carries the same two path keys as idcardCheck plus the name and idno read from
        // the labels at this moment.
        Map map = new HashMap();
        map.put("idcard_front",url_front);
        map.put("idcard_back",url_reverse);
        map.put("name",tv_name.getText().toString());
        map.put("idno",tv_idcard_no.getText().toString());

        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().userAuthentication(creator.getRequestBody(map)), new ResponseCallback<IdentificationResult>(){
            @Override
            public void onSuccess(IdentificationResult result) {
                dismissLoadingDialog();
                turnTo();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**跳转到开店类型
     *
     */
    private void turnTo() {

        // The event is posted before this activity finishes, so subscribers see the openShop flag
        // while the shop-type screen starts.
        UpdateEvent event = new UpdateEvent();
        event.openShop = true;
        EventBus.getDefault().post(event);
        startActivity(new Intent(this,SelectOpenShopTypeAct.class));
        finish();
    }

    @Override
    protected int setLayout() {
        return R.layout.act_person_identification;
    }

}
