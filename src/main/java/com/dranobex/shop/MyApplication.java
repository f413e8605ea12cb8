/*
 * Sets up process-wide state before any activity runs: keeps a static reference to itself,
 * initialises LitePal, writes the server base addresses into shared constant holders, and starts
 * the Mob and JPush SDKs only when the stored privacy-policy flag is true. Its public static
 * fields hold state shared across the app.
 */
package com.dranobex.shop;

import android.os.Build;
import android.os.StrictMode;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.dranobex.shop.bean.user.UserInfoBean;
import com.dranobex.shop.chat.SocketConstant;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.http.ShareHttpConstant;
import com.example.base.AppConstant;
import com.example.base.BaseApplication;
import com.example.base.utils.MyLog;
import com.example.base.utils.SPUtil;
import com.mob.MobSDK;

import org.litepal.LitePal;

public class MyApplication extends BaseApplication {
    private static MyApplication application;
    public static boolean chat_is_conn = false;

    public static String latitude;
    public static String longitude;

    public static UserInfoBean userInfoBean;

    @Override
    public void onCreate() {
        super.onCreate();
        MyLog.d("MyApplication onCreate()");

        // Assigned early so that getApplication() returns this instance to code that runs later,
        // including initThirdSdk().
        application = this;

        // An empty VmPolicy builder replaces the VM policy with one that has no checks enabled.
        // This runs only on API 24 and above.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        LitePal.initialize(this);
        initNetwordEnvironment();

        // 用户同意隐私政策后才初始化第三方sdk
        boolean agreePolicy = SPUtil.getBoolean(MyApplication.this, AppConstant.agreePolicy);
        if (agreePolicy) {
            initThirdSdk();
        } else {
            // Until the user agrees, JPush is denied collection authorization. LaunchAct calls
            // initThirdSdk() directly once the user accepts.
            JCollectionAuth.setAuth(MyApplication.this, false);
        }
    }

    public static MyApplication getApplication() {
        return application;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    /**
     * 选择服务器环境
     */
    private void initNetwordEnvironment() {
        HttpConstant.BASE_API_URL = "https://storeapi.shop.example";
        HttpConstant.BASE_IMG_URL = "https://file.shop.example";
        ShareHttpConstant.BASE_API_URL = "http://www.shop.example";
        SocketConstant.BASE_API_URL = "wss://chat.shop.example/ws";

    }

    @Override
    public void initThirdSdk() {
        MyLog.d("初始化第三方sdk");
        MobSDK.submitPolicyGrantResult(true); //初始化mobsdk
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplication());

    }
}
