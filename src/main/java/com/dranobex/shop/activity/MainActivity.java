package com.dranobex.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.shop.CompanyAuthenticationAct;
import com.dranobex.shop.activity.shop.MyShopAct;
import com.dranobex.shop.activity.shop.OpenShopAct;
import com.dranobex.shop.activity.shop.SelectOpenShopTypeAct;
import com.dranobex.shop.activity.user.LoginAct;
import com.dranobex.shop.activity.user.PersonIdentificationAct;
import com.dranobex.shop.bean.user.AccountBean;
import com.dranobex.shop.bean.user.CacheDataBean;
import com.dranobex.shop.bean.user.UserInfoBean;
import com.dranobex.shop.bean.user.UserInfoResult;
import com.dranobex.shop.chat.JWSManaget;
import com.dranobex.shop.chat.activity.ChatAct;
import com.dranobex.shop.chat.bean.LoginReqDto;
import com.dranobex.shop.fragment.main.HomeFr;
import com.dranobex.shop.fragment.main.MessageFr;
import com.dranobex.shop.fragment.main.MineFr;
import com.dranobex.shop.fragment.main.WorkBenchFr;
import com.dranobex.shop.http.AppH5;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.service.NoticeBean;
import com.example.base.activity.H5Act;
import com.example.base.adapter.ViewPagerAdapter;
import com.example.base.bean.UpdateEvent;
import com.example.base.manager.ActivityCollector;
import com.example.base.update.UpdateManager;
import com.example.base.update.VersionResult;
import com.example.base.utils.AppUtil;
import com.example.base.utils.GsonUtil;
import com.example.base.utils.MyLog;
import com.example.base.utils.SPUtil;
import com.example.base.view.NoScrollViewPager;
import com.example.base.view.StyleToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Main tab host: it owns the four tab fragments, the chat socket login and heartbeat, the unread
 * badge, and routing of notification clicks to their target screens.
 */
public class MainActivity extends BaseAct {


    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rtvMessageCount)
    TextView rtvMessageCount;

    private int currentPageInde = 0;

    private HomeFr homeFr;

    private Intent intent;

    /**
     * socket 心跳间隔时间
     */
    private static final long HEART_BEAT_RATE = 60 * 1000;

    private List<Fragment> mFragments = new ArrayList<>();


    public int chatMeesageCount;
    public int noticeMessageCount;

    private Handler mHandler = new Handler(Looper.myLooper());

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the @Subscribe method Event needs this
        // registration to receive posts.
        EventBus.getDefault().register(this);
        homeFr = new HomeFr();
        mFragments.add(homeFr);
        mFragments.add(new WorkBenchFr());
        mFragments.add(new MessageFr());
        mFragments.add(new MineFr());
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragments));
        // A limit of 4 keeps all four tabs alive, so the Home fragment held in homeFr stays
        // attached when other tabs are shown.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every change to another tab is gated: while the user has no shop (shop_type 0),
                // judgeOpenShop starts an onboarding screen and returns false, and the group is
                // forced back to Home (which is not gated, so the screen opens once).
                if (checkedId != R.id.rbHome && !judgeOpenShop()) {
                    radioGroup.check(R.id.rbHome);
                    return;
                }
                // The radio ids map to pager indexes 0 to 3, matching the order the fragments were
                // added in initView; reordering either side breaks the mapping.
                switch (checkedId) {
                    case R.id.rbHome:
                        currentPageInde = 0;
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rbService:
                        currentPageInde = 1;
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.rbMessage:
                        currentPageInde = 2;
                        viewPager.setCurrentItem(2);
                        break;
                    case R.id.rbMine:
                        currentPageInde = 3;
                        viewPager.setCurrentItem(3);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Version check, user-info fetch and notification handling run independently; only
        // getUserInfo's success opens the chat socket.
        checkVersion();
        getUserInfo();
        handleOpenClick(getIntent());
    }

    private void checkVersion() {
        RetrofitCreator instance = RetrofitCreator.getInstance();
        instance.requestData(instance.getApi().checkVersion(), new ResponseCallback<VersionResult>() {
            @Override
            public void onSuccess(VersionResult result) {
                boolean isForceUpgrade = false;
                // force_update holds bare version names, so "V" is prepended before comparing with
                // the app's version name; for example "1.2.0" is compared as "V1.2.0".
                for (String version : result.data.force_update) {
                    version = "V" + version;
                    if (version.equals(AppUtil.getVersionName(MainActivity.this))) {
                        isForceUpgrade = true;
                        break;
                    }
                }
                if (!isForceUpgrade) {
                    boolean isStopUse = false;
                    // app_stop entries match on the integer version code, not on the name. A match
                    // only logs and returns, so no update prompt is shown.
                    for (VersionResult.AppStopBean appStopBean : result.data.app_stop) {
                        if (appStopBean.version == AppUtil.getVersionCode(MainActivity.this)) {
                            isStopUse = true;
                            break;
                        }
                    }
                    // 1. 停止使用 APP
                    if (isStopUse) {
                        MyLog.d("停止使用app");
                        return;
                    }

                    // 2. 不强制更新
                    MyLog.d("不强制更新");
                    UpdateManager updataManager = new UpdateManager(MainActivity.this);
                    updataManager.getVersionsInfo(result.data, false);


                } else {
                    // 3. 强制更新
                    MyLog.d("强制更新");
                    UpdateManager updataManager = new UpdateManager(MainActivity.this);
                    updataManager.getVersionsInfo(result.data, true);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. Only the second press inside the double-click window closes
        // every tracked activity and kills the process.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (StyleToastUtil.doubleClickExit()) {
                ActivityCollector.finishAll();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent event) {
        MyLog.d("===================MainActivty  事件总线 =====================");
        if (event.openShop) { // 开店状态操作
            MyLog.d("开店状态操作");
            refreshUserInfoByOpenShop();
        } else if (event.isTokenLose) {
            StyleToastUtil.showToastShort("token失效");
            SPUtil.deleteKeyData(this, "api_token");
            MyApplication.getApplication().userInfoBean = null;
            intent = new Intent(MainActivity.this, LoginAct.class);
            intent.putExtra("isTokenLose", true);
            startActivity(intent);
            closeActivitys();
        } else if (event.is_chat_connect) { // 发起登录
            MyLog.d("websocket连接成功，开始登录");
            webSocketLogin();
        } else if (event.is_chat_login) {
            MyLog.d("websocket登录成功，开始发送心跳包");
            // 3. 登录成功，开始发送心跳包
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
            setChatCount(event.all_noread_nums);

        } else if ("sync_all_noread_nums".equals(event.type)) {
            try {
                JSONObject jsonObject = new JSONObject(event.data);
                if (jsonObject.has("all_noread_nums")) {
                    setChatCount(jsonObject.getInt("all_noread_nums"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (event.isExit) {
            MyLog.d("退出登录");
            MyApplication.getApplication();
            // Closing the client and clearing chat_is_conn stops the heartbeat from sending;
            // removing the callbacks then ends its reposting.
            JWSManaget.getIntance().getClient().close();
            MyApplication.chat_is_conn = false;
            MyLog.d("停止发送心跳包");
            mHandler.removeCallbacksAndMessages(null);
            MyApplication.userInfoBean = null;
            clearCacheData();
        }

    }

    /**
     * Reposts itself every 60 s until its callbacks are removed. It sends "ping" only while a
     * client exists and chat_is_conn is set; otherwise it only logs.
     */
    private Runnable heartBeatRunnable = new Runnable() {

        @Override
        public void run() {
            if (JWSManaget.getIntance().getClient() != null) {
                if (MyApplication.getApplication(). chat_is_conn) {
                    MyLog.d("**************** 每60 s 发送一次心跳包****************");
                    JWSManaget.getIntance().send("ping");
                }
            } else {
                MyLog.e("socket重新链接");
            }
            mHandler.postDelayed(this, HEART_BEAT_RATE);

        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyLog.e("----------MainActivity--------------onNewIntent()------------------------");
        handleOpenClick(intent);
    }



    /**
     * This is a field, so a message from an earlier intent persists. A later intent with no data
     * and no extra reuses it, because the extras lookup only runs while it is empty.
     */
    String JGmessage = null;

    private void handleOpenClick(Intent intent) {
        // A URI in the intent data takes priority over the JMessageExtra string extra.
        if (intent.getData() != null) {
            MyLog.e("intent.getData() != null");
            Uri uri = intent.getData();
            // 华为厂商通道附带的jpush
            JGmessage = uri.toString();
        } else {
            MyLog.e("华为平台附带的jpush intent.getData() == null");
        }
        if (TextUtils.isEmpty(JGmessage)) {
            if (intent.getExtras() != null) {
                JGmessage = intent.getExtras().getString("JMessageExtra");
            }
        }
        MyLog.e("JGmessage:" + JGmessage);

        if (TextUtils.isEmpty(JGmessage))
            return;

        // 用户点击打开了通知
        MyLog.d("用户点击打开了通知");
        MyLog.e("msg content is " + JGmessage);

        // Routing runs after 1500 ms on the main looper. Only a payload with an n_extras object
        // leads anywhere.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject extrasobject = new JSONObject(JGmessage);
                    if (extrasobject.has("n_extras")) {
                        NoticeBean noticeBean = GsonUtil.GsonToBean(extrasobject.getString("n_extras"), NoticeBean.class);
                        TurntoActivity(noticeBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyLog.e("收到厂商点击事件：" + e.toString());
                }
            }
        }, 1500);
    }

    /**
     * Routes by the string type in the notice: "4" opens a shop by numeric id, "5" opens a chat
     * with an account, "99" opens the licence page. "0" and unknown types only log.
     */
    private void TurntoActivity(NoticeBean bean) {
        if ("0".equals(bean.type)) {
            MyLog.d("0");
        } else if ("4".equals(bean.type)) {
            MyLog.d("4");
            int shop_id = 0;
            try {
                // A non-numeric data value is caught here, and no screen is opened.
                shop_id = Integer.valueOf(bean.data);
                intent = new Intent(MainActivity.this, MyShopAct.class);
                intent.putExtra("shop_id", shop_id);
                startActivity(intent);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if ("99".equals(bean.type)) {

            intent = new Intent(this, H5Act.class);
            intent.putExtra("web_url", AppH5.app_licence_protocol);
            startActivity(intent);

        } else if ("5".equals(bean.type)) {
            MyLog.d("5");
            String account = null;
            try {
                account = bean.data;
                UpdateEvent event = new UpdateEvent();
                // The sync_chat event is posted before ChatAct is started.
                event.type = "sync_chat";
                event.chat_account = account;
                EventBus.getDefault().post(event);
                intent = new Intent(this, ChatAct.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("to_account", account);
                startActivity(intent);

            } catch (NumberFormatException e) {
                MyLog.e("跳转指定页面失败：" + e.toString());
                e.printStackTrace();
            }
        } else {
            MyLog.d("------------------------------------------------------------------");
        }
    }

    private void clearCacheData() {
        // 删除token
        SPUtil.deleteKeyData(this, "api_token");
        MyLog.d("删除后api_token：" + SPUtil.getString(this, "api_token", ""));

        // 删除本地数据库
        try {
            // Only the cached user_info row is removed. Any failure is logged and swallowed so
            // logout can still complete.
            LitePal.deleteAll(CacheDataBean.class, "key = ?", "user_info");
        } catch (Exception e) {
            MyLog.e("删除本地数据库出现异常" + e.toString());
        }
    }

    /**
     * Finishes every tracked activity except LoginAct, so the login screen just started on token
     * loss survives.
     */
    private void closeActivitys() {
        Iterator<Activity> iterator = ActivityCollector.getActivities().iterator();
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            if (!(next instanceof LoginAct)) {
                next.finish();
            }
        }
    }

    private void getUserInfo() {
        RetrofitCreator instance = RetrofitCreator.getInstance();
        instance.requestData(instance.getApi().userInfo(), new ResponseCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                MyApplication.getApplication().userInfoBean = result.data;
                String userInfoJson = GsonUtil.GsonString(result.data);

                // Upsert: updates the first user_info row if one exists, otherwise inserts a new
                // one.
                List<CacheDataBean> cacheDataBeans = LitePal.where("key = ?", "user_info").find(CacheDataBean.class);
                if (cacheDataBeans == null || cacheDataBeans.size() == 0) {
                    CacheDataBean userInfoCache = new CacheDataBean();
                    userInfoCache.key = "user_info";
                    userInfoCache.value = userInfoJson;
                    userInfoCache.save();
                } else {
                    CacheDataBean first = cacheDataBeans.get(0);
                    first.value = userInfoJson;
                    first.save();
                }

                // The flag is set before connect so the heartbeat can send once login succeeds.
                // The connect event then triggers webSocketLogin.
                MyApplication.chat_is_conn = true;
                JWSManaget.getIntance().connect();

                String spAccountList = SPUtil.getString(MainActivity.this, "AccountList", "");
                if (!TextUtils.isEmpty(spAccountList)) {
                    List<AccountBean> accountBeans = GsonUtil.GsonToList(spAccountList, AccountBean.class);
                    for (AccountBean accountBean : accountBeans) {
                        // Only saved accounts with the same phone get the fresh avatar and
                        // nickname. The whole list is written back even when nothing matched.
                        if (accountBean.phone.equals(result.data.phone)) {
                            accountBean.avatar = result.data.avatar;
                            accountBean.name = result.data.nickname;
                        }
                    }
                    String json = GsonUtil.GsonString(accountBeans);
                    SPUtil.setString(MainActivity.this, "AccountList", json);
                }

                // This path refreshes Home only for shop_type 1; refreshUserInfoByOpenShop does it
                // for any positive shop_type.
                if (result.data.shop_type == 1) {
                    homeFr.refreshData();
                    UpdateEvent event = new UpdateEvent();
                    event.isRefreshNotice = true;
                    EventBus.getDefault().post(event);
                }

            }

            @Override
            public void onFail(int code, String msg) {
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void refreshUserInfoByOpenShop() {
        RetrofitCreator instance = RetrofitCreator.getInstance();
        instance.requestData(instance.getApi().userInfo(), new ResponseCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                MyApplication.getApplication().userInfoBean = result.data;
                if (result.data.shop_type > 0) {
                    homeFr.refreshData();
                    UpdateEvent event = new UpdateEvent();
                    event.isRefreshNotice = true;
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                StyleToastUtil.showToastShort(msg);
            }
        });
    }


    /**
     * web socket  login
     */
    private void webSocketLogin() {
        // 2. 发送登录命令
        UserInfoBean userInfoBean = MyApplication.getApplication().getUserInfoBean();
        LoginReqDto loginReqDto = new LoginReqDto();
        loginReqDto.appid = userInfoBean.chat_appid;
        loginReqDto.query = "login";
        loginReqDto.data = new LoginReqDto.LoginData();
        loginReqDto.data.account = userInfoBean.chat_account;
        loginReqDto.data.password = userInfoBean.chat_password;
        loginReqDto.data.source = 1;
        String loginCommad = GsonUtil.GsonString(loginReqDto);
        JWSManaget.getIntance().send(loginCommad);
    }

    public void setChatCount(int count) {
        chatMeesageCount = count;
        // The badge shows the sum of chat and notice counts; setNoticeMessageCount keeps the same
        // sum. Above 99 it shows "99+", and at 0 it is hidden.
        int totalMessage = chatMeesageCount + noticeMessageCount;

        // Event callbacks may arrive off the main thread, so the view update is posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String showCount = totalMessage > 99 ? "99+" : "" + totalMessage;
                rtvMessageCount.setText(showCount);
                rtvMessageCount.setVisibility(totalMessage == 0 ? View.GONE : View.VISIBLE);
            }
        });



        // 华为：角标
        if (Build.BRAND.equals("huawei") || TextUtils.equals(Build.BRAND, "HUAWEI")) {
            showBadge(totalMessage);
        }

    }

    public void setNoticeMessageCount(int count) {
        noticeMessageCount = count;
        int totalMessage = chatMeesageCount + noticeMessageCount;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String showCount = totalMessage > 99 ? "99+" : "" + totalMessage;
                rtvMessageCount.setText(showCount);
                rtvMessageCount.setVisibility(totalMessage == 0 ? View.GONE : View.VISIBLE);
            }
        });

        MyLog.e("============消息未读发生变化===================    " + Build.BRAND);
        // 华为：角标
        if (Build.BRAND.equals("huawei") || TextUtils.equals(Build.BRAND, "HUAWEI")) {
            showBadge(totalMessage);
        }
    }

    private void showBadge(int count) {
        MyLog.e("设置角标===============================    " + count);
    }

    public boolean judgeOpenShop() {
        UserInfoBean userInfoBean = MyApplication.getApplication().getUserInfoBean();
        // Returns true only when the user already has a shop. Otherwise it opens the step that
        // matches open_shop_status, with unknown values restarting at personal identification.
        if (userInfoBean.shop_type == 0) {
            MyLog.d("open_shop_status=" + userInfoBean.open_shop_status);
            if (userInfoBean.open_shop_status == 1) { // 个人入驻供应商
                intent = new Intent(MainActivity.this, PersonIdentificationAct.class);
                startActivity(intent);
            } else if (userInfoBean.open_shop_status == 2) { // 已通过个人供应商认证，选择入驻
                intent = new Intent(this, SelectOpenShopTypeAct.class);
                intent.putExtra("srrz_detail_status", userInfoBean.srrz_detail_status);
                startActivity(intent);
            } else if (userInfoBean.open_shop_status == 3) { // 企业入住供应商
                intent = new Intent(this, CompanyAuthenticationAct.class);
                intent.putExtra("srrz_detail_status", userInfoBean.srrz_detail_status);
                startActivity(intent);
            } else if (userInfoBean.open_shop_status == 4) { // 入住供应商流程完成
                intent = new Intent(this, OpenShopAct.class);
                intent.putExtra("isOpenPerson", false);
                startActivity(intent);
            } else {
                intent = new Intent(MainActivity.this, PersonIdentificationAct.class);
                startActivity(intent);
            }
            return false;
        } else {
            return true;
        }

    }
}
