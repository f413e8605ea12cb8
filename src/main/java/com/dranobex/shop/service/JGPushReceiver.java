/*
 * Handles JPush receiver callbacks, mostly by logging them. Only a connected state does real work:
 * onConnected stores the device's registration ID locally and uploads it with device details
 * through RetrofitCreator to the jgPushId endpoint, logging but not retrying on either outcome.
 * The other callbacks log the message, and onMultiActionClicked also reads the action extra from
 * the intent.
 */
package com.dranobex.shop.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.utils.AppUtil;
import com.example.base.utils.MyLog;
import com.example.base.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class JGPushReceiver extends JPushMessageReceiver {

    /**
     * 推送连通状态
     *
     * @param context
     * @param connected
     */
    @Override
    public void onConnected(Context context, boolean connected) {
        super.onConnected(context, connected);
        MyLog.d("===极光推送启动长链接" + connected);
        // A disconnect does nothing beyond logging; each callback with connected true repeats the
        // save and the upload.
        if (!connected) {
            return;
        }

        String registrationID = JPushInterface.getRegistrationID(context);
        MyLog.e("===>registrationID:" + registrationID);
        // An empty ID skips both the local save and the upload.
        if (!TextUtils.isEmpty(registrationID)) {
            SPUtil.setString(context, "registrationID", registrationID);

            // Raw HashMap passed to getRequestBody, which sends it as one JSON object; e.g. model
            // X on release 12 is sent as "X-12".
            Map map = new HashMap();
            //设备注册id
            map.put("registration_id", registrationID);
            //客户端来源 1：android
            map.put("source", 1);
            //品牌
            map.put("brand", android.os.Build.BRAND);
            //型号
            map.put("model", android.os.Build.MODEL + "-" + android.os.Build.VERSION.RELEASE);
            map.put("version", AppUtil.getVersionName(context));

            RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
            // Goes through the shared client, so RetrofitLogInterceptor appends the stored
            // api_token when one exists; HttpResult satisfies requestData's cast, and failures,
            // including code 9, only reach the log here (code 9 still fires its EventBus event
            // inside requestData).
            retrofitCreator.requestData(retrofitCreator.getApi().jgPushId(retrofitCreator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
                @Override
                public void onSuccess(HttpResult httpResult) {
                    MyLog.d("账号与registrationID在服务器绑定成功");
                }


                @Override
                public void onFail(int code, String msg) {
                    MyLog.d("账号与registrationID在服务器绑定失败");
                }
            });
        }
    }

    /**
     * 接收自定义消息: 携带数据
     *
     * @param context
     * @param customMessage
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        MyLog.d("===极光推送自定义消息接收：" + customMessage.toString());

    }

    /**
     * 接收推送的通知
     *
     * @param context
     * @param notificationMessage
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        MyLog.d("===极光推送消息通知：" + notificationMessage.toString());
    }

    /**
     * 点击通知栏【推送】的接收
     *
     * @param context
     * @param notificationMessage
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        MyLog.e("===点击极光推送消息接收onNotifyMessageOpened：" + notificationMessage.toString()
        );
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        MyLog.e("[onMultiActionClicked] 用户点击了通知栏按钮");

        Bundle bundle = intent.getExtras();
        // The action extra may be absent; a null is only logged, and no further action is taken in
        // either case.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        MyLog.d("nActionExtra:" + nActionExtra);

        if (null == nActionExtra) {
            MyLog.d("ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
        }

    }
}
