/*
 * Loads the shop's current settings from the server, lets the user edit them, and sends them back.
 * initData triggers the load, and dealData fills the fields and draws a QR code from the shop id.
 * The keyword picker, map picker and image select-crop-upload screens each return through
 * onActivityResult, updating the shared fields keyWordList, mapBean, the fh_ location fields and
 * url_logo. submitData reads those fields, checks the required ones, posts them as a map,
 * broadcasts an UpdateEvent and closes the screen.
 */
package com.dranobex.shop.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.activity.map.MapPoiSearchAct;
import com.dranobex.shop.activity.picture.ImageCropActivity;
import com.dranobex.shop.bean.UploadResult;
import com.dranobex.shop.bean.map.MapBean;
import com.dranobex.shop.bean.shop.ShopSetInfoResult;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.util.SoftKeyBoardListener;
import com.dranobex.shop.view.ItemView9;
import com.dranobex.shop.view.TextEditViewView1;
import com.example.base.bean.HttpResult;
import com.example.base.bean.StringListBean;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.MyLog;
import com.example.base.utils.PictureUtil;
import com.example.base.utils.SPUtil;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.StyleToastUtil;
import com.example.imageselect.util.ImageSelector;
import com.flyco.roundview.RoundTextView;

import java.io.File;
import java.io.Serializable;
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

public class ShopSetAct extends BaseAct {

    /**
     * Request code handed to the image selector; onActivityResult matches it to pick up the chosen
     * file path.
     */
    private static final int REQUEST_CODE = 17;
    @BindView(R.id.IVShopName)
    ItemView9 IVShopName;
    @BindView(R.id.ITSelectKeyWord)
    ItemView9 ITSelectKeyWord;
    @BindView(R.id.tevLinkMan)
    TextEditViewView1 tevLinkMan;
    @BindView(R.id.tevPhone)
    TextEditViewView1 tevPhone;
    @BindView(R.id.ivMapLocation)
    ItemView9 ivMapLocation;
    @BindView(R.id.tevDetailAddress)
    TextEditViewView1 tevDetailAddress;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.rlQRcode)
    RelativeLayout rlQRcode;
    @BindView(R.id.tvSavePic)
    TextView tvSavePic;
    @BindView(R.id.ivQRcode)
    ImageView ivQRcode;
    @BindView(R.id.rtvSubmit)
    RoundTextView rtvSubmit;
    /**
     * Reused holder for each outgoing Intent; it is reassigned before every launch.
     */
    private Intent intent;
    /**
     * Relative logo path, first taken from the server data and then replaced by each successful
     * upload; submitData refuses to send while it is empty.
     */
    private String url_logo;
    /**
     * Current keywords as beans: dealData appends to it, the keyword picker's result replaces it,
     * and submitData flattens it to plain strings.
     */
    private List<StringListBean> keyWordList = new ArrayList<>();
    /**
     * Set only when the map picker returns; when non-null, submitData takes all four location
     * values from it instead of the fh_ fields.
     */
    private MapBean mapBean;
    /**
     * Location values from the server, sent unchanged if no map pick happened; the map result also
     * overwrites fh_lat and fh_lng.
     */
    private String fh_lat;
    private String fh_lng;
    private String fh_province;
    private String fh_city;
    /**
     * QR code built in dealData; this is what the save action writes out.
     */
    private Bitmap bitmap;


    @Override
    protected int setLayout() {
        return R.layout.act_shop_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // ADJUST_PAN pans the window instead of resizing it; the listener below hides the submit
        // button while the keyboard is up and shows it again when it closes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        SoftKeyBoardListener.setListener(ShopSetAct.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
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

        // The only load of shop data; the fields stay empty until the response arrives.
        getNetData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null)
            bitmap = null;
    }

    /**
     * One handler for five views, wired by the generated binding class; it dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.tvSavePic, R.id.ivMapLocation, R.id.ivLogo, R.id.ITSelectKeyWord, R.id.rtvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSavePic:
                MyLog.d("点击保存");
                // The save is wrapped in perform with the write-storage permission; the save label
                // is hidden only when saveBitmap2 reports success.
                perform(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        if (PictureUtil.saveBitmap2(ShopSetAct.this, bitmap)){
                            tvSavePic.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.ivMapLocation:
                perform(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new Runnable() {
                    @Override
                    public void run() {
                        intent = new Intent(ShopSetAct.this, MapPoiSearchAct.class);
                        // Request code 1 is shared with the keyword picker; onActivityResult tells
                        // the two apart by result code, 1000 for the map.
                        startActivityForResult(intent, 1);
                    }
                });
                break;
            case R.id.ivLogo:
                hintKb();
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {

                        // One image, camera allowed, no preview; the result comes back under
                        // REQUEST_CODE.
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(true)  //设置是否单选
                                .canPreview(false) //是否可以预览图片
                                .setMaxSelectCount(1) // 图片的最大选择数量
                                .start(ShopSetAct.this, REQUEST_CODE); // 打开相册
                    }
                });
                break;
            case R.id.ITSelectKeyWord:
                intent = new Intent(ShopSetAct.this, SelectKeyWordAct.class);
                intent.putExtra("select", true);
                // The current list is passed so the picker can start from it; the cast relies on
                // the list being serializable, and the ArrayList used here is.
                intent.putExtra("keyWord", (Serializable) keyWordList);
                startActivityForResult(intent, 1);
                break;
            case R.id.rtvSubmit:
                submitData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Image selection result: only the first path in "select_result" is used, and it is
        // forwarded to the crop screen under 1002. Only data is checked here, not resultCode.
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            MyLog.d("images.get(0):" + images.get(0));
            intent = new Intent(ShopSetAct.this, ImageCropActivity.class);
            intent.putExtra("path", images.get(0));
            startActivityForResult(intent, 1002);
        } else if (requestCode == 1 && resultCode == 101) {

            // The keyword result replaces the list wholesale; a null or empty list resets the
            // label to the grey prompt text.
            keyWordList = (List<StringListBean>) data.getSerializableExtra("keyWord");
            if (keyWordList == null || keyWordList.size() == 0) {
                ITSelectKeyWord.tvMiddle.setText("请选择");
                ITSelectKeyWord.tvMiddle.setTextColor(getResources().getColor(R.color.color999999));
                return;
            }
            // Joins the words with ", " and then cuts the trailing two characters, e.g. ["a","b"]
            // gives "a, b, " and then "a, b".
            String keyWord = "";
            StringBuilder sb = new StringBuilder();
            for (StringListBean stringListBean : keyWordList) {
                sb.append(stringListBean.word + ", ");
            }
            keyWord = sb.toString();
            keyWord = keyWord.substring(0, keyWord.length() - 2);
            ITSelectKeyWord.tvMiddle.setText(keyWord);
            ITSelectKeyWord.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
        } else if (requestCode == 1 && resultCode == 1000) {
            // Map result: shows province and city, fills the detail address, and keeps the
            // coordinates as strings by concatenating them with "".
            mapBean = (MapBean) data.getSerializableExtra("mapBean");
            ivMapLocation.tvMiddle.setText(mapBean.province + mapBean.city);
            tevDetailAddress.setContentText(mapBean.detailAddress);
            fh_lat = "" + mapBean.latitude;
            fh_lng = "" + mapBean.longitude;
        } else if (requestCode == 1002 && resultCode == 1003) {
            // Crop result: the cropped file's path is created if it does not exist, then uploaded.
            String filePath = data.getStringExtra("filePath");
            File file = null;
            try {
                file = new File(filePath);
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

    // 获取店铺信息
    private void getNetData() {
        // The loading dialog is dismissed in both callbacks; on success the payload goes to
        // dealData, and on failure the server message is shown.
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        retrofitCreator.requestData(retrofitCreator.getApi().getShopInfo(),
                new ResponseCallback<ShopSetInfoResult>() {
                    @Override
                    public void onSuccess(ShopSetInfoResult response) {
                        dismissLoadingDialog();
                        dealData(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        StyleToastUtil.showToastShort(msg);
                    }
                });
    }

    /**
     * Fills every field from the server data and builds the QR code. Keywords are appended to
     * keyWordList rather than replacing it.
     */
    private void dealData(ShopSetInfoResult.Data data) {

        // 店铺名
        IVShopName.tvMiddle.setText(data.shop_name);

        // 店铺logo
        url_logo = data.logo;
        // The image URL is BASE_IMG_URL, "/" and the relative path; skipMemoryCache stops Glide
        // from reusing an in-memory copy for this load.
        Glide.with(this).load(HttpConstant.BASE_IMG_URL + "/" + url_logo)
                .skipMemoryCache(true)
                .dontAnimate()
                .placeholder(R.mipmap.icon_good_default)
                .error(R.mipmap.icon_good_default)
                .into(ivLogo);


        // 商品关键词
        if (data.keywords == null || data.keywords.size() == 0) {
            ITSelectKeyWord.tvMiddle.setText("请选择");
            ITSelectKeyWord.tvMiddle.setTextColor(getResources().getColor(R.color.color999999));
        } else {
            StringBuilder sb = new StringBuilder();
            for (String string : data.keywords) {
                keyWordList.add(new StringListBean(string));
                sb.append(string + ", ");
            }
            String keyWord = sb.toString();
            // Same join-and-trim as in onActivityResult, e.g. ["x"] gives "x, " and then "x".
            keyWord = keyWord.substring(0, keyWord.length() - 2);
            ITSelectKeyWord.tvMiddle.setText(keyWord);
            ITSelectKeyWord.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
        }

        // 联系人
        tevLinkMan.etContent.setText(data.fh_name);

        // 手机号码
        tevPhone.setContentText(data.fh_phone);

        // 所在城市
        ivMapLocation.tvMiddle.setText(data.fh_province + data.fh_city);
        ivMapLocation.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));

        // 详细地址
        tevDetailAddress.setContentText(data.fh_address);

        // Kept so that submitData can resend the stored location when the user never opens the map
        // picker.
        fh_lat = data.fh_lat;
        fh_lng = data.fh_lng;
        fh_province = data.fh_province;
        fh_city = data.fh_city;

        // 120dp converted to pixels for the QR code's side length.
        int randomPixels = ScreenUtils.dip2px(this, 120.0);
        // The encoded text is "4:" followed by the shop id from the application's user info; the
        // container is made visible only after the bitmap is set.
        bitmap = QRCodeEncoder.syncEncodeQRCode("4:" + MyApplication.getApplication().getUserInfoBean().shop_id, randomPixels);
        ivQRcode.setImageBitmap(bitmap);
        rlQRcode.setVisibility(View.VISIBLE);
    }

    /**
     * Uploads the cropped file as a multipart part named "file"; on success the returned url
     * becomes url_logo and the logo is reloaded.
     */
    private void uploadImager(File file) {

        // Only logs a stored preference; it does not change the upload.
        MyLog.d("origin_pic=" + SPUtil.getBoolean(ShopSetAct.this, "origin_pic", false));
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);

        Call<UploadResult> call = RetrofitCreator.getInstance().getApi().uploadImage(part);

        showLoadingDialog("正在上传图片");
        // enqueue runs the call asynchronously, and Retrofit delivers the callbacks on Android's
        // main thread.
        call.enqueue(new Callback<UploadResult>() {
            @Override
            public void onResponse(Call<UploadResult> call, Response<UploadResult> response) {
                dismissLoadingDialog();
                // The dialog is dismissed first, then a destroyed activity stops here, because
                // Glide.with rejects a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                // Success needs an HTTP 2xx status, a body and non-null data; otherwise the toast
                // shows the HTTP code and message.
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    UploadResult result = response.body();
                    url_logo = result.data.url;
                    Glide.with(ShopSetAct.this).load(HttpConstant.BASE_IMG_URL + "/" + url_logo)
                            .dontAnimate()
                            .placeholder(R.mipmap.icon_good_default)
                            .error(R.mipmap.icon_good_default)
                            .into(ivLogo);
                } else {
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
     * Checks logo, contact, phone and address in that order; the first missing one shows a toast
     * and stops the submit. Shop name and keywords are not checked.
     */
    private void submitData() {
        if (TextUtils.isEmpty(url_logo)) {
            StyleToastUtil.showToastShort("请上传店铺logo图片");
            return;
        }
        // Flattens the keyword beans to strings; an empty list is sent as an empty array.
        List<String> keyWords = new ArrayList<>();
        for (StringListBean stringListBean : keyWordList) {
            keyWords.add(stringListBean.word);
        }

        if (TextUtils.isEmpty(tevLinkMan.getContentText())) {
            StyleToastUtil.showToastShort("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(tevPhone.getContentText())) {
            StyleToastUtil.showToastShort("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(tevDetailAddress.getContentText())) {
            StyleToastUtil.showToastShort("请输入详细地址");
            return;
        }

        Map<String, Object> keyMap = new HashMap<>();
        keyMap.put("shop_name", IVShopName.tvMiddle.getText().toString());
        keyMap.put("logo", url_logo);
        keyMap.put("keywords", keyWords);
        keyMap.put("fh_name", tevLinkMan.getContentText());
        keyMap.put("fh_phone", tevPhone.getContentText());
        keyMap.put("fh_address", tevDetailAddress.getContentText());

        // Location comes either entirely from the picked map result or entirely from the stored
        // fh_ fields, never a mix.
        if (mapBean != null) {
            keyMap.put("fh_lat", "" + mapBean.latitude);
            keyMap.put("fh_lng", "" + mapBean.longitude);
            keyMap.put("fh_province", mapBean.province);
            keyMap.put("fh_city", mapBean.city);
        } else {
            keyMap.put("fh_lat", fh_lat);
            keyMap.put("fh_lng", fh_lng);
            keyMap.put("fh_province", fh_province);
            keyMap.put("fh_city", fh_city);
        }

        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        retrofitCreator.requestData(retrofitCreator.getApi().setShopInfo(retrofitCreator.getRequestBody(keyMap)),
                new ResponseCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult response) {
                        dismissLoadingDialog();
                        // On success an UpdateEvent with isRefreshUserInfo set is posted on
                        // EventBus's default bus before the screen finishes.
                        UpdateEvent updateEvent = new UpdateEvent();
                        updateEvent.isRefreshUserInfo = true;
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
