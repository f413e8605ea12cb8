/*
 * Broadcast receiver that dispatches JPush intents by action and logs their extras. Registration,
 * custom-message and notification-received actions are only logged, a notification-opened action
 * starts MainActivity with the push extras, and a connection change logs the new state.
 * printBundle renders every extra for the log line, reading known keys with their typed getters
 * and expanding the JSON extra key by key.
 */
package com.dranobex.shop.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dranobex.shop.activity.MainActivity;
import com.example.base.utils.MyLog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Jpush日志打印：
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";

	@Override
	public void onReceive(Context context, Intent intent) {
		// All branches share one try; any exception, such as from a null extras bundle in
		// printBundle, ends handling with nothing logged.
		try {
			Bundle bundle = intent.getExtras();
			MyLog.d("");
			MyLog.d("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
				MyLog.d("[MyReceiver] 接收Registration Id : " + regId);
						
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
				MyLog.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
				int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
				MyLog.d("[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
				MyLog.d("[MyReceiver] 用户点击打开了通知");

				Intent mIntent = new Intent(context, MainActivity.class);
				mIntent.putExtras(bundle);
				// MainActivity routes the "n_extras" of a JMessageExtra string, as vendor channels hand it over
				String extras = bundle.getString("cn.jpush.android.EXTRA");
				// The extra is spliced in as raw text, so the result is valid JSON only if the
				// extra is; e.g. {"a":1} becomes {"n_extras":{"a":1}}.
				if (!TextUtils.isEmpty(extras)) mIntent.putExtra("JMessageExtra", "{\"n_extras\":" + extras + "}");
				// NEW_TASK is required to start an activity from a receiver's non-activity
				// context; CLEAR_TOP clears activities above an existing MainActivity in the task.
				mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(mIntent);

			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// Defaults to false when the extra is missing, so only an explicit true reaches
				// the connect branch.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
				MyLog.d("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
				MyLog.e("网络发生了改变");
				if (connected) {
					websocketConnect();
				}
			} else {
				Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
				MyLog.d("[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e) {

		}

	}

	private void websocketConnect() {
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Known keys use their typed getters, int and boolean; others go through generic get.
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// An empty or absent JSON extra adds no line and only logs an info note.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Logger.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it = json.keys();

					// Emits one line per top-level key; e.g. {"type":"1"} gives
					// key:cn.jpush.android.EXTRA, value: [type - 1]. Invalid JSON logs an error
					// and adds nothing for this key.
					while (it.hasNext()) {
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Logger.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.get(key));
			}
		}
		return sb.toString();
	}

}
