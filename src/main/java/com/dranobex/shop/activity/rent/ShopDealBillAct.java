/*
 * Lets a shop enter and submit the settlement for a rental order. It loads the bill for the order
 * id passed in the intent, fills the summary rows and pre-fills the editable refund amount. A
 * watcher on that amount caps it at the deposit minus the planned rent paid, and sets the withhold
 * flag when the amount is below the remaining deposit; that flag reveals a reason text and up to
 * three uploaded photos. Photos are picked, uploaded one per request, and their returned URLs kept
 * in urlList ahead of a trailing "添加" placeholder. Submitting checks the same cap and, when
 * withholding, requires a reason and a photo. It then posts the parameters, broadcasts an
 * UpdateEvent and closes.
 */
package com.dranobex.shop.activity.rent;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.activity.afterSale.TallRecordAct;
import com.dranobex.shop.adapter.afterSale.SelectAlbumAdapter2;
import com.dranobex.shop.bean.UploadResult;
import com.dranobex.shop.bean.order.CountsBean;
import com.dranobex.shop.bean.rent.BillDetailResult2;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.view.ItemView20;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.AppUtil;
import com.example.base.utils.MyLog;
import com.example.base.view.ItemView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.example.imageselect.util.ImageSelector;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 商家发起结算账单*/
public class ShopDealBillAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.tvTitleDown1)
    TextView tvTitleDown1;
    @BindView(R.id.IVPayDeposit)
    ItemView IVPayDeposit;
    @BindView(R.id.IVPayRent)
    ItemView IVPayRent;
    @BindView(R.id.IVrent)
    ItemView IVrent;
    @BindView(R.id.IVrentMinDays)
    ItemView IVrentMinDays;
    @BindView(R.id.IVrentDays)
    ItemView IVrentDays;
    @BindView(R.id.IVRentPrice)
    ItemView20 IVRentPrice;
    @BindView(R.id.ITbackDeposit)
    ItemView20 ITbackDeposit;
    @BindView(R.id.edtBackMoney)
    EditText edtBackMoney;
    @BindView(R.id.llWithhold)
    LinearLayout llWithhold;
    @BindView(R.id.edtRemark)
    EditText edtRemark;
    @BindView(R.id.tvWordCount)
    TextView tvWordCount;
    @BindView(R.id.rvPicture)
    RecyclerView rvPicture;
    @BindView(R.id.rtvSubmit)
    TextView rtvSubmit;


    /**
     * Bill detail from the last successful load; null until then, and both the refund watcher and
     * submitData do nothing while it is null.
     */
    private CountsBean data;
    private int id; //订单id
    /**
     * Only switches the title and submit button wording; the submitted parameters are the same
     * either way.
     */
    private boolean isEdit = false; //是否是修改
    /**
     * True when the accepted refund is below the remaining deposit; recomputed on every refund
     * edit, it drives both the visibility of the reason block and whether content and images are
     * sent.
     */
    private boolean withhold = false;  //是否协商


    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //软键盘控制
        edtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = edtRemark.getText().toString();
                // Counter shows the remark's current length against the 200 limit, e.g. 57
                // characters gives "57/200字".
                tvWordCount.setText(name.length() + "/200字");
            }
        });

        // Seeds the grid with the placeholder entry standing for the add slot; it is kept last and
        // dropped once picMax real URLs are present.
        urlList.add("添加");
        selectAlbumAdapter = new SelectAlbumAdapter2(urlList);
        rvPicture.setAdapter(selectAlbumAdapter);
        rvPicture.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        selectAlbumAdapter.setPictureOnclick(new SelectAlbumAdapter2.PictureOnclick() {
            @Override
            public void AddOnclick() {
                // The picker is started from the Runnable handed to perform together with the
                // camera and storage permissions.
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        ImageSelector.builder()
                                .useCamera(true)
                                .setSingle(false)
                                .canPreview(true)
                                .setMaxSelectCount(picMax - urlList.size() + 1)
                                .start(ShopDealBillAct.this, REQUEST_CODE_02);
                    }
                });
            }

            @Override
            public void onItemDelete(int position) {
                urlList.remove(position);
                // Removing every placeholder and appending one keeps exactly one at the end; e.g.
                // deleting one of three URLs leaves size 2, below picMax 3, so the add slot
                // returns.
                if (urlList.size() < picMax) {
                    urlList.removeAll(Collections.singleton("添加"));
                    urlList.add("添加");
                }
                selectAlbumAdapter.notifyDataSetChanged();
            }
        });

        isEdit = getIntent().getBooleanExtra("isEdit", false);
        titleView.setTitle(isEdit ? "修改结算" : "结算");
        rtvSubmit.setText(isEdit ? "确认修改" : "确认结算");

        edtBackMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after each change, including text set from dealData.
                edtBackMoney.setSelection(s.length());

                // Edits made before the bill has loaded are not validated.
                if (data == null) {
                    return;
                }
                String surplusDeposit = edtBackMoney.getText().toString();
                // Cap on the refund is the deposit minus the planned rent paid, in the units
                // StringTurnToInt3 returns; the toast divides by 100, so a cap of 40000 is shown
                // as "400.00".
                int maxRefund = AppUtil.StringTurnToInt3(data.goods_deposit) - AppUtil.StringTurnToInt3(data.plan_paid_amount);
                MyLog.d("maxRefund:" + maxRefund);
                // Over the cap, the withhold block is hidden and the flag cleared, but the entered
                // text stays as typed.
                if (AppUtil.StringTurnToInt3(surplusDeposit) > maxRefund) {
                    StyleToastUtil.showToastShort("输入金额不能大于" + new DecimalFormat("#####0.00").format(maxRefund / 100.0));
                    llWithhold.setVisibility(View.GONE);
                    withhold = false;
                    return;
                }
                // Any accepted amount below the remaining deposit counts as withholding part of
                // it.
                withhold = AppUtil.StringTurnToInt3(surplusDeposit) < AppUtil.StringTurnToInt3(data.remain_deposit);
                llWithhold.setVisibility(withhold ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.act_shop_deal_bill;
    }

    @Override
    protected void initData() {
        // A missing extra gives id 0, which is still used for the bill request.
        id = getIntent().getIntExtra("id", 0);
        getData();
    }

    @OnClick({R.id.rtvSubmit, R.id.tvEditPrice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtvSubmit:
                hintKb();
                submitData();
                break;
            case R.id.tvEditPrice:
                // Opens the refund field for editing: focus, cursor at the end, then the keyboard
                // through openKb.
                edtBackMoney.setFocusable(true);
                edtBackMoney.requestFocus();
                edtBackMoney.setSelection(edtBackMoney.getText().length());
                openKb();
                break;
        }
    }



    /*******************************  照片选择**********************************/
    private static final int REQUEST_CODE = 17;
    /**
     * Request code handed to ImageSelector and matched in onActivityResult to pick up the selected
     * paths.
     */
    private static final int REQUEST_CODE_02 = 18;
    private static final int REQUEST_CODE_03 = 19;

    private static final int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = REQUEST_CODE_02;

    public SelectAlbumAdapter2 selectAlbumAdapter;
    public ArrayList<String> urlList = new ArrayList<>();
    /**
     * Upper limit on uploaded photos; urlList reaches this size only with real URLs, since the
     * placeholder is not re-added at that point.
     */
    public int picMax = 3;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are ignored; each path read from "select_result" is uploaded
        // on its own request.
        if (requestCode == REQUEST_CODE_02 && data != null) {
            ArrayList<String> path = data.getStringArrayListExtra("select_result");
            for (String s : path) {
                uploadImager(new File(s));
            }
        }
    }

    private void uploadImager(File file) {
        // Sends the file as a single multipart part named "file".
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Call<UploadResult> call = RetrofitCreator.getInstance().getApi().uploadImage(body);
        showLoadingDialog("正在上传图片");
        call.enqueue(new Callback<UploadResult>() {
            @Override
            public void onResponse(Call<UploadResult> call, Response<UploadResult> response) {
                dismissLoadingDialog();
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    String img = response.body().data.url;
                    // Drops the placeholder before appending so the new URL lands ahead of it,
                    // then restores it only while fewer than picMax entries remain.
                    urlList.remove("添加");
                    urlList.add(img);
                    if (urlList.size() < picMax) {
                        urlList.add("添加");
                    }
                    selectAlbumAdapter.notifyDataSetChanged();
                } else {
                    // For an unsuccessful response or a body without data, the HTTP code and
                    // message are shown and urlList is left unchanged.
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

    /*录入结算数据成功通知商家刷新*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent event) {
        MyLog.d("===================ShopDealBill  事件总线 =====================");
        // Reloads the bill only when the event asks for a refresh, replacing data and refilling
        // the screen; submitData posts such an event.
        if (event.isRefreshData) {
            getData();
        }
    }

    private void getData() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().getBillDetail(id), new ResponseCallback<BillDetailResult2>() {
            @Override
            public void onSuccess(BillDetailResult2 result) {
                dismissLoadingDialog();
                // data is assigned before dealData because the refund watcher, fired by dealData's
                // setText, reads it.
                data = result.data;
                dealData();
            }

            @Override
            public void onFail(int code, String message) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(message);
            }
        });
    }

    private void dealData() {
        IVPayDeposit.tvRight.setText("¥" + data.goods_deposit);
        IVPayRent.tvRight.setText("¥" + data.plan_paid_amount);
        // The planned-rent row is hidden only when the value is exactly the string "0".
        IVPayRent.setVisibility(TextUtils.equals("0", data.plan_paid_amount) ? View.GONE : View.VISIBLE);
        IVrent.tvRight.setText("¥" + data.rent_day_amount);
        IVrentMinDays.tvRight.setText(data.rent_day_min + "天");
        IVrentDays.tvRight.setText(data.rent_days + "天");
        IVRentPrice.tvRight.setText("¥" + data.rent_amount);
        ITbackDeposit.tvRight.setText("¥" + data.remain_deposit);
        // setText fires the refund watcher synchronously, which recomputes withhold from
        // real_back_deposit; the check below relies on this order.
        edtBackMoney.setText(data.real_back_deposit);
        tvTitleDown1.setText(data.real_back_msg);

        // Negotiation history button is added only when talk_logs is 1 and opens TallRecordAct
        // with this order id and type 3.
        if(data.buttons.talk_logs==1){
            titleView.setRightTextBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShopDealBillAct.this, TallRecordAct.class);
                    intent.putExtra("id", id);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
            }, "协商记录", R.color.red6);
        }


        // When the loaded refund is a withholding, the earlier reason and photos replace the
        // current list, with the placeholder appended if under picMax.
        if (withhold) {
            edtRemark.setText(data.content);
            urlList.clear();
            urlList.addAll(data.images);
            if (urlList.size() < picMax) {
                urlList.add("添加");
            }
            selectAlbumAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 商家发起结算
     */
    private void submitData() {
        if (data == null) {
            return;
        }
        // Repeats the watcher's cap check, since the field can still hold an over-cap amount.
        int maxRefund = AppUtil.StringTurnToInt3(data.goods_deposit) - AppUtil.StringTurnToInt3(data.plan_paid_amount);
        if (AppUtil.StringTurnToInt3(edtBackMoney.getText().toString()) > maxRefund) {
            StyleToastUtil.showToastShort("输入金额不能大于" + new DecimalFormat("#####0.00").format(maxRefund / 100.0));
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // An empty field is sent as "0".
        params.put("real_back_deposit", TextUtils.isEmpty(edtBackMoney.getText().toString()) ? "0" : edtBackMoney.getText().toString());
        if (withhold) {
            if (TextUtils.isEmpty(edtRemark.getText().toString())) {
                StyleToastUtil.showToastShort("请填写说明");
                return;
            }
            // Size 1 means only the placeholder is present, so at least one uploaded URL is
            // required; a full list of three URLs has no placeholder and passes.
            if (urlList.size() <= 1) {
                StyleToastUtil.showToastShort("请上传图片");
                return;
            }
            params.put("content", edtRemark.getText().toString());

            // Sends only real URLs, filtering out the placeholder.
            List<String> images = new ArrayList<>();
            for (String s : urlList) {
                if (!"添加".equals(s)) {
                    images.add(s);
                }
            }
            params.put("images", images);
        }

        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().jiesuan(creator.getRequestBody(params)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                dismissLoadingDialog();

                // Broadcasts a refresh so subscribers such as Event reload the bill, then closes
                // this screen.
                UpdateEvent event = new UpdateEvent();
                event.isRefreshData = true;
                EventBus.getDefault().post(event);

                finish();
            }

            @Override
            public void onFail(int code, String message) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(message);
            }
        });
    }

}
