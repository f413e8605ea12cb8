/*
 * Shows the signed-in shop's avatar, name, ID and a QR code of its shop id, and routes taps on the
 * menu entries to other screens. Its data comes from the user info cached on MyApplication.
 * showUserInfo reads that data once the views are bound, and again whenever the page becomes
 * visible. hasInit guards against the visibility hint arriving before onCreateView. Logging out
 * runs through showTip, then exits for the server request, then turnTo, which clears the stored
 * token and the cached user and replaces the host activity with the login screen.
 */
package com.dranobex.shop.fragment.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.good.AllGoodCommentListAct;
import com.dranobex.shop.activity.shop.FreightModelListAct;
import com.dranobex.shop.activity.shop.MemberManagerAct;
import com.dranobex.shop.activity.shop.MyShopAct;
import com.dranobex.shop.activity.shop.ShopCouponListAct;
import com.dranobex.shop.activity.shop.ShopMemberManagerAct;
import com.dranobex.shop.activity.shop.ShopSetAct;
import com.dranobex.shop.activity.shop.ShopVideoListAct;
import com.dranobex.shop.activity.user.AccountSafeAct;
import com.dranobex.shop.activity.user.ChangeAccountAct;
import com.dranobex.shop.activity.user.LoginAct;
import com.dranobex.shop.activity.user.ShopQrCodeAct;
import com.dranobex.shop.bean.user.UserInfoBean;
import com.dranobex.shop.fragment.BaseFragment;
import com.dranobex.shop.http.AppH5;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.activity.H5Act;
import com.example.base.bean.HttpResult;
import com.example.base.dialogs.TipDialog;
import com.example.base.utils.MyLog;
import com.example.base.utils.SPUtil;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.StyleToastUtil;

public class MineFr extends BaseFragment {

    @BindView(R.id.ivShopHead)
    ImageView ivShopHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;

    /**
     * Holds the binding made in onCreateView; its unbind clears the bound views and their click
     * listeners again.
     */
    Unbinder unbinder;
    /**
     * Shared by several click branches; each branch assigns a fresh Intent before use, so no
     * extras carry over between taps.
     */
    private Intent intent;
    /**
     * Cached QR image and the shop id text it encodes; together they let showUserInfo skip
     * re-encoding when the id is unchanged.
     */
    private Bitmap bitmap;
    private String qrShopId;
    /**
     * Set once the views are bound, so setUserVisibleHint only touches views that exist.
     */
    private boolean hasInit;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fr_mine, null);
        unbinder = ButterKnife.bind(this, view);
        hasInit = true;
        // Covers the page already being visible before the view existed: setUserVisibleHint ran
        // while hasInit was false and skipped the load, so the load is done here.
        if (getUserVisibleHint()) {
            showUserInfo();
        }
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes can arrive before onCreateView; without this check showUserInfo would
        // write into unbound, null views.
        if (hasInit) {
            if (isVisibleToUser) {
                MyLog.d("碎片MineFr 加载数据");
                showUserInfo();
            }
        }
    }

    @OnClick({R.id.IVshop, R.id.IVshopSet, R.id.IVcoupon, R.id.IVmember, R.id.IVevaluate,
            R.id.IVshopFriend, R.id.IVfreight, R.id.IVaccountSafe, R.id.IVchangeAccount,
            R.id.IVexits,R.id.iv_qr_code,R.id.tvPrivatePolicy})
    public void onViewClicked(View view) {
        // Read on each tap so the branches use the current shop_id and shop_type.
        UserInfoBean userInfo = MyApplication.getApplication().getUserInfoBean();
        switch (view.getId()) {
            case R.id.IVshop:// 我的店铺
                intent = new Intent(getActivity(), MyShopAct.class);
                intent.putExtra("shop_id",userInfo.shop_id);
                startActivity(intent);
                break;
            case R.id.IVshopSet:// 店铺设置
                startActivity(new Intent(getActivity(), ShopSetAct.class));
                break;
            case R.id.IVcoupon:// 优惠券设置
                startActivity(new Intent(getActivity(), ShopCouponListAct.class));
                break;
            case R.id.IVmember:// 店铺会员
                // shop_type 1 opens MemberManagerAct and any other value opens
                // ShopMemberManagerAct; both receive the same shop_id extra.
                if (userInfo.shop_type==1){
                    intent = new Intent(getActivity(), MemberManagerAct.class);
                }else {
                    intent = new Intent(getActivity(), ShopMemberManagerAct.class);
                }

                intent.putExtra("shop_id",userInfo.shop_id);
                startActivity(intent);
                break;
            case R.id.IVevaluate:// 评价管理
                intent = new Intent(getActivity(), AllGoodCommentListAct.class);
                intent.putExtra("shop_id",userInfo.shop_id);
                startActivity(intent);
                break;
            case R.id.IVshopFriend:// 商家圈(视频相关)
                startActivity(new Intent(getActivity(), ShopVideoListAct.class));
                break;
            case R.id.IVfreight:// 运费模板设置
                startActivity(new Intent(getActivity(), FreightModelListAct.class));
                break;
            case R.id.IVaccountSafe:// 账户安全
                startActivity(new Intent(getActivity(), AccountSafeAct.class));
                break;
            case R.id.IVchangeAccount:// 切换账户
                startActivity(new Intent(getActivity(), ChangeAccountAct.class));
                break;
            case R.id.iv_qr_code:// 二维码
                intent = new Intent(getActivity(), ShopQrCodeAct.class);
                // Passes the texts currently on screen, so group_id is the full label that
                // showUserInfo wrote, for example ID： followed by the shop id, not the bare id.
                intent.putExtra("group_id",tv_id.getText().toString());
                intent.putExtra("group_name",tvName.getText().toString());
                startActivity(intent);
                break;
            case R.id.IVexits:// 退出登录
                showTip();
                break;
            case R.id.tvPrivatePolicy:// 隐私政策
                intent = new Intent(getActivity(), H5Act.class);
                intent.putExtra("web_url", AppH5.privacy_protocol);// 隐私协议
                startActivity(intent);
                break;
        }
    }


    /**
     * Does nothing when no user info is cached. For the avatar, chat_avatar wins when it is
     * non-empty and avatar is the fallback. The chosen path is appended to the image base URL
     * after a slash, and the default user icon shows while loading or on failure.
     */
    private void showUserInfo() {
        UserInfoBean userInfo = MyApplication.getApplication().getUserInfoBean();
        if (userInfo != null) {
            String headUrl;
            if (TextUtils.isEmpty(userInfo.chat_avatar)){
                headUrl = userInfo.avatar;
            }else {
                headUrl = userInfo.chat_avatar;
            }
            Glide.with(getActivity())
                    .load(HttpConstant.BASE_IMG_URL + "/" + headUrl)
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_user_default) // 加载过程中显示的图片
                    .error(R.mipmap.icon_user_default) // 加载失败显示的图片
                    .into(ivShopHead);
            tvName.setText(userInfo.shop_name);
            tv_id.setText("ID："+userInfo.shop_id);

            // The QR bitmap is rebuilt when the shop_id changes and is set on the current view
            // on every call.
            String qrText = "" + userInfo.shop_id;
            if (bitmap==null || !qrText.equals(qrShopId)){
                bitmap = QRCodeEncoder.syncEncodeQRCode(qrText, ScreenUtils.dip2px(getActivity(), 30));
                qrShopId = qrText;
            }
            iv_qr_code.setImageBitmap(bitmap);

        }
    }


    /**
     * 退出确认对话框
     */
    public void showTip() {
        // Both buttons dismiss the dialog first; only the confirm button goes on to the logout
        // request.
        final TipDialog myDialog = new TipDialog(getActivity());
        myDialog.setMessage("是否退出登录？", "取消", "确定");
        myDialog.setOkLisenter(new TipDialog.onOkLisenter() {
            @Override
            public void OK() {
                myDialog.dismiss();
                exits();
            }

            @Override
            public void Cancle() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * Sends the logout request behind a loading dialog that is dismissed on either outcome. Local
     * state is cleared only on success; on failure the server message is toasted and the user
     * stays signed in with the token kept.
     */
    private void exits() {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        retrofitCreator.requestData(retrofitCreator.getApi().logout(),
                new ResponseCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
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

    /**
     * Removes the stored api_token and nulls the cached user before opening LoginAct, so neither
     * the saved token nor the cached user outlives the logout. Finishing the host activity keeps
     * the back button from returning to this page.
     */
    private void turnTo() {
        SPUtil.deleteKeyData(getActivity(), "api_token");
        MyApplication.getApplication().userInfoBean = null;
        startActivity(new Intent(getActivity(), LoginAct.class));
        getActivity().finish();
    }

}
