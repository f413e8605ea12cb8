/*
 * Collects the details needed to open a shop and posts them to the server. The user picks a
 * location on a map screen, and picks one image that is passed to a crop screen and then uploaded.
 * onActivityResult routes these returns by request code and stores the chosen MapBean and the
 * uploaded logo path in fields. submitData checks the form fields in order and sends them to a
 * personal or a company endpoint, chosen by an intent extra. On success it posts an UpdateEvent,
 * closes two earlier screens and finishes. The submit button is hidden while the soft keyboard is
 * shown.
 */
package com.dranobex.shop.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.activity.map.MapPoiSearchAct;
import com.dranobex.shop.activity.picture.ImageCropActivity;
import com.dranobex.shop.bean.UploadResult;
import com.dranobex.shop.bean.map.MapBean;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.util.SoftKeyBoardListener;
import com.dranobex.shop.view.ItemView9;
import com.dranobex.shop.view.TextEditViewView1;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.manager.ActivityCollector;
import com.example.base.utils.MyLog;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.example.imageselect.util.ImageSelector;
import com.flyco.roundview.RoundTextView;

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

public class OpenShopAct extends BaseAct {


    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.tevShopnName)
    TextEditViewView1 tevShopnName;
    @BindView(R.id.tevLinkMan)
    TextEditViewView1 tevLinkMan;
    @BindView(R.id.tevPhone)
    TextEditViewView1 tevPhone;
    @BindView(R.id.IVAddress)
    ItemView9 IVAddress;
    @BindView(R.id.TEVDetailAddress)
    TextEditViewView1 TEVDetailAddress;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.rtvSubmit)
    RoundTextView rtvSubmit;

    /**
     * Reassigned before each screen this activity starts for a result; it has no meaning between
     * starts.
     */
    private Intent intent;
    // 请求相册的RequestCode
    private final static int REQUEST_CODE = 0x11;
    /**
     * Server path of the uploaded logo, relative to the image base URL; null until an upload
     * succeeds, and submitData will not send while it is empty.
     */
    private String url_logo;
    /**
     * The true initializer only holds until initData overwrites it from the intent.
     */
    private boolean isOpenPerson=true;
    @Override
    protected int setLayout() {
        return R.layout.act_open_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pan mode moves the window to keep the focused field visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //输入法弹出时平移窗口
        // Only the show and hide events matter here; the keyboard height is ignored, and the
        // submit button is gone while the keyboard is up.
        SoftKeyBoardListener.setListener(OpenShopAct.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                MyLog.d("弹出");
                rtvSubmit.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                MyLog.d("收起");
                rtvSubmit.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra yields false, so the company title and endpoint are the default.
        isOpenPerson = getIntent().getBooleanExtra("isOpenPerson",false);
        titleView.setTitle(isOpenPerson?"个人店铺":"企业店铺");
    }


    /**
     * Set only when the map screen returns with result code 1000; submitData reads its province,
     * city and coordinates.
     */
    MapBean mapBean;
    @OnClick({R.id.IVAddress, R.id.ivLogo, R.id.rtvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IVAddress:
                // The Runnable is handed to perform together with the location permissions; it
                // opens the map search under request code 1, answered in onActivityResult.
                perform(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new Runnable(){
                    @Override
                    public void run() {
                        intent = new Intent(OpenShopAct.this, MapPoiSearchAct.class);
                        startActivityForResult(intent,1);
                    }
                });

                break;
            case R.id.ivLogo:
                hintKb();
                //上传店铺logo
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable(){
                    @Override
                    public void run() {
                        // Single-choice picker with the camera allowed and preview off; its paths
                        // come back under REQUEST_CODE in the select_result list.
                        ImageSelector.builder()
                                .useCamera(true)
                                .setSingle(true)
                                .canPreview(false)
                                .setMaxSelectCount(1)
                                .start(OpenShopAct.this, REQUEST_CODE);
                    }
                });

                break;
            case R.id.rtvSubmit:
                submitData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker return is matched on request code and non-null data only, not on result code;
        // the first path goes to the crop screen under request code 1002.
        if (requestCode == REQUEST_CODE && data != null) {
            //相册返回
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            MyLog.d("images.get(0):" + images.get(0));
            intent = new Intent(OpenShopAct.this, ImageCropActivity.class);
            intent
                    .putExtra("path", images.get(0));
            startActivityForResult(intent, 1002);
        } else if (requestCode == 1 && resultCode == 1000){//地图页面返回，设置地址
            mapBean = (MapBean) data.getSerializableExtra("mapBean");// 地图获得的详细信息

            // When province and city are equal the name is shown once. For example, province "A"
            // with city "A" shows "A", while "B" with "C" shows "BC".
            if (mapBean.province.equals(mapBean.city)){
                IVAddress.tvMiddle.setText(mapBean.city);
            }else {
                IVAddress.tvMiddle.setText(mapBean.province+mapBean.city);
            }
            // Pre-fills the editable detail field from the map; the user can still change it
            // before submitting.
            TEVDetailAddress.setContentText(mapBean.detailAddress);
            MyLog.d("mapBean.detailAddress: " + mapBean.detailAddress);

            MyLog.d("拿到地图页面返回的数据    省="+mapBean.province+"     市="+mapBean.city+"     区="+mapBean.area);
        }else if (requestCode == 1002 && resultCode == 1003) {
            String path = data.getStringExtra("filePath");
            File file = null;
            try {
                file = new File(path);
                // If nothing exists at the path, an empty file is created there before the upload;
                // any exception is only logged.
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Exception e) {
                MyLog.d("失败");
            }
            MyLog.d("图片裁剪path:" + file.getPath());
            uploadImager(file);
        }
    }

    /**
     * Sends the file as a multipart form part named "file" under its own file name, and shows the
     * result in ivLogo.
     */
    private void uploadImager(File file) {
        //创建一个请求体
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //创建表单文件部分
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        Call<UploadResult> call = RetrofitCreator.getInstance().getApi().uploadImage(part);
        // The dialog shown here is dismissed at the start of both callbacks.
        showLoadingDialog("正在上传图片");
        //异步调用
        call.enqueue(new Callback<UploadResult>() {
            @Override
            public void onResponse(Call<UploadResult> call, Response<UploadResult> response) {
                dismissLoadingDialog();
                // The dialog is dismissed first; a destroyed activity then returns before touching
                // any view or field.
                if (isDestroyed()) {
                    return;
                }
                if (response.isSuccessful()) {
                    UploadResult data = response.body();
                    // A 2xx reply with no body or no data is shown as an error, using the body's
                    // msg when present and the HTTP status message otherwise.
                    if (data == null || data.data == null) {
                        StyleToastUtil.showToastShort(data != null ? data.msg : response.message());
                        return;
                    }
                    url_logo = data.data.url;
                    ivLogo.setVisibility(View.VISIBLE);
                    // Joins the relative path to the image base URL with a slash; the default icon
                    // is shown while loading and on error.
                    Glide.with(OpenShopAct.this).load(HttpConstant.BASE_IMG_URL +"/"+ url_logo).dontAnimate().placeholder(R.mipmap.icon_good_default).error(R.mipmap.icon_good_default).into(ivLogo);
                } else {
                    // Non-2xx replies show the code and message; url_logo keeps its previous
                    // value, so a failed re-upload leaves the last good logo in use.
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
     * 提交
     */
    private void submitData()
    {
        //1 ）校验
        if (TextUtils.isEmpty(tevShopnName.getContentText())) {
            StyleToastUtil.showToastShort("请输入店铺名称");
            return;
        }
        // Checks run in the order shown and stop at the first empty value, so each tap gives at
        // most one message.
        if (TextUtils.isEmpty(url_logo)) {
            StyleToastUtil.showToastShort("请上传店铺logo图片");
            return;
        }
        if (TextUtils.isEmpty(tevLinkMan.getContentText())) {
            StyleToastUtil.showToastShort("请输入联系人");
            return;
        }

        if (TextUtils.isEmpty(tevPhone.getContentText())) {
            StyleToastUtil.showToastShort("请输入手机号码");
            return;
        }

        // Reads the displayed address text, which in this class only the map return sets.
        if (TextUtils.isEmpty(IVAddress.tvMiddle.getText().toString())) {
            StyleToastUtil.showToastShort("请选择定位地址");
            return;
        }

        if (TextUtils.isEmpty(TEVDetailAddress.getContentText())) {
            StyleToastUtil.showToastShort("请输入详细地址");
            return;
        }
        //2 )服务器请求
        Map<String, Object> param = new HashMap<>();
        // Keys are the server's field names; the coordinates are turned into strings by
        // concatenation with "".
        param.put("shop_name",tevShopnName.getContentText());
        param.put("logo",url_logo);
        param.put("fh_name",tevLinkMan.getContentText());
        param.put("fh_phone",tevPhone.getContentText());
        // Province, city and coordinates come from mapBean, while the detail address comes from
        // the text field, which may have been edited.
        param.put("fh_province",mapBean.province);
        param.put("fh_city",mapBean.city);
        param.put("fh_lng", mapBean.longitude +"");
        param.put("fh_lat",mapBean.latitude +"");
        param.put("fh_address",TEVDetailAddress.getContentText());
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        String url = "";
        // The endpoint path follows the shop type read in initData.
        if (isOpenPerson){
            url = "/storeapi/my/shop/open/person";
        }else {
            url = "/storeapi/my/shop/open/company";
        }

        // getRequestBody turns the map into the body for setShopInfo, and requestData runs the
        // call with the callback below.
        retrofitCreator.requestData(retrofitCreator.getApi().setShopInfo(url,retrofitCreator.getRequestBody(param)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();
                // openShop set to true tells EventBus subscribers that a shop was opened.
                UpdateEvent updateEvent = new UpdateEvent();
                updateEvent.openShop=true;
                EventBus.getDefault().post(updateEvent);

                // finishOneActivity is called for the authentication and shop-type screens before
                // this screen finishes itself.
                ActivityCollector.finishOneActivity(CompanyAuthenticationAct.class);
                ActivityCollector.finishOneActivity(SelectOpenShopTypeAct.class);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the form stays open with its values, so the user can submit again.
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });


    }
}
