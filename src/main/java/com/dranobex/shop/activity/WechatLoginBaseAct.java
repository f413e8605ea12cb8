/*
 * Base activity that builds each screen in a fixed order and signs the user in with WeChat through
 * ShareSDK. onCreate inflates the subclass layout, binds views, then runs initView and initData.
 * loginToWeiXin clears any stored authorization, shows a loading dialog and asks for the user; on
 * success the platform's stored data is parsed and passed to authorizationResult for subclasses.
 */
package com.dranobex.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.dranobex.shop.bean.user.WXLoginReqDto2;
import com.example.base.activity.CommonBaseActivity;
import com.example.base.utils.GsonUtil;
import com.example.base.utils.MyLog;

import java.util.HashMap;

public abstract class WechatLoginBaseAct extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks views up in that
        // content; initView then runs with bound views, before initData.
        setContentView(setLayout());
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
    }

    protected abstract int setLayout();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();


    public void loginToWeiXin() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isAuthValid()) {// 如果授权就删除授权资料
            wechat.removeAccount(true);
        }
        ShareSDK.setActivity(this);
        showLoadingDialog();
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                dismissLoadingDialog();
                throwable.printStackTrace();
                MyLog.d("onError:" + platform + ":" + i + ":" + throwable);

            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The platform's stored data is exported as JSON and mapped onto WXLoginReqDto2;
                // an empty export returns here without calling authorizationResult.
                String json = platform.getDb().exportData();
                MyLog.d("onComplete:" + json);
                if (TextUtils.isEmpty(json)) return;
                WXLoginReqDto2 dto = GsonUtil.GsonToBean(json, WXLoginReqDto2.class);

                authorizationResult(dto);


            }

            @Override
            public void onCancel(Platform platform, int i) {
                dismissLoadingDialog();
                MyLog.d("onCancel:");


            }
        });

        // The listener must be registered before this call, since the result arrives only through
        // its callbacks.
        wechat.showUser(null);
    }

    /**
     * Empty hook that subclasses override to act on the parsed login data.
     */
    public void authorizationResult(WXLoginReqDto2 dto) {

    }
}
