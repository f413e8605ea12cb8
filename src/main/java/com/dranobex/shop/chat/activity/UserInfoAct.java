/*
 * Displays a user's profile fetched from the server. initData reads the uid from the launching
 * intent and calls getData, which shows a loading dialog and requests the user info through
 * RetrofitCreator's API. On success dealData fills in the avatar, name, verification badge, age
 * and three count rows; on failure the server's message appears as a toast. The submit button just
 * closes the screen.
 */
package com.dranobex.shop.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.chat.bean.UidResult;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.view.ItemView;
import com.example.base.view.StyleToastUtil;

/**
 * @desciption:个人中心
 */
public class UserInfoAct extends BaseAct {

    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.rtvYes)
    TextView rtvYes;
    @BindView(R.id.rtvNo)
    TextView rtvNo;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.IVOrderNums)
    ItemView IVOrderNums;
    @BindView(R.id.IVRefundOrderNums)
    ItemView IVRefundOrderNums;
    @BindView(R.id.IVRentNums)
    ItemView IVRentNums;
    /**
     * User id from the intent extra "uid"; it is 0 when the extra is absent, and 0 is then sent in
     * the request.
     */
    private int uid;

    @Override
    protected void initData() {
        uid = getIntent().getIntExtra("uid", 0);
        getData();
    }

    @OnClick({R.id.rtvSubmit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rtvSubmit) {
            finish();
        }
    }

    private void getData() {
        RetrofitCreator instance = RetrofitCreator.getInstance();
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        showLoadingDialog();
        instance.requestData(instance.getApi().getUserInfo(uid), new ResponseCallback<UidResult>() {
            @Override
            public void onSuccess(UidResult data) {
                dismissLoadingDialog();
                // Only the nested data object of the result is used for display.
                dealData(data.data);
            }
            @Override
            public void onFail(int errorCode, String message) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(message);
            }
        });
    }

    private void dealData(UidResult.Data data) {
        // The avatar path is appended to the image base URL after a slash, e.g. avatar "u/1.png"
        // loads BASE_IMG_URL + "/u/1.png"; one image shows while loading and a different default
        // image on error.
        Glide.with(this)
                .load(HttpConstant.BASE_IMG_URL + "/" + data.avatar)
                .dontAnimate()
                .placeholder(R.mipmap.icon_user_bg)
                .error(R.mipmap.icon_good_default)
                .into(ivUserHead);
        tvUserName.setText(data.nickname);
        // Status 1 shows rtvYes and hides rtvNo; any other value does the reverse, so exactly one
        // of the two is visible.
        if (data.srrz_status == 1){
            rtvYes.setVisibility(View.VISIBLE);
            rtvNo.setVisibility(View.GONE);
        }else {
            rtvYes.setVisibility(View.GONE);
            rtvNo.setVisibility(View.VISIBLE);
        }
        // For example, age 3 is shown as 租龄：3年.
        tvAge.setText("租龄：" + data.age + "年");
        // Appending an empty string turns each count into text before setText, e.g. 5 becomes "5".
        IVOrderNums.tvRight.setText( data.order_paid_nums  + "");
        IVRefundOrderNums.tvRight.setText( data.order_refund_nums  + "");
        IVRentNums.tvRight.setText( data.rent_nums  + "");


    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    @Override
    protected int setLayout() {
        return R.layout.act_user_info;
    }
}
