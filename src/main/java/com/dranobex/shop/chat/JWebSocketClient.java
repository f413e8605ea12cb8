/*
 * WebSocket client base that logs open, message and error callbacks, and on close schedules a
 * single retry check four seconds later. The check runs on a Timer thread: with a network, a
 * stored api_token and the application flag chat_is_conn still false, it calls JWSManaget's
 * connect; otherwise it just stops. timer and timerTask are static, so all instances share one
 * pending retry, and each close cancels the previous one.
 */
package com.dranobex.shop.chat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.dranobex.shop.MyApplication;
import com.example.base.utils.MyLog;
import com.example.base.utils.SPUtil;

import java.net.URI;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {
    Thread thread = null;
    private static Timer timer;
    private static TimerTask timerTask;
    /**
     * Public flag that JWSManaget sets true on login success; it also starts as true.
     */
    public boolean conn_first = true;

    public JWebSocketClient(URI serverUri, Draft draft) {
        super(serverUri, draft);
    }

    public JWebSocketClient(URI serverUri, Map<String, String> httpHeaders) {
        super(serverUri, httpHeaders);
    }

    public JWebSocketClient(URI serverUri, Draft draft, Map<String, String> httpHeaders) {
        super(serverUri, draft, httpHeaders);
    }

    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    public JWebSocketClient(URI serverUri, Draft draft, Map<String, String> httpHeaders, int connecttimeout) {
        super(serverUri, draft, httpHeaders, connecttimeout);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        MyLog.d("==onOpen()");

    }

    /**
     * Only logs here; JWSManaget's subclass overrides it to dispatch frames.
     */
    @Override
    public void onMessage(String message) {
        MyLog.e("JWebSocketClient----------------------onMessage():" + message);

    }

    /**
     * Clears chat_is_conn first, so the retry task and any other reader of the flag treat the link
     * as down.
     */
    public void onClose(int code, String reason, boolean remote) {
        MyLog.e("======================================================onClose(): " + this.getSocket().isClosed() + "      code:" + code + "    reason:" + reason + "   remote:" + remote);
        MyApplication.getApplication().chat_is_conn = false;
        // Cancels any earlier pending retry, so repeated closes leave only one scheduled task.
        stopTimer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                ConnectivityManager cm = (ConnectivityManager) MyApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // Without a connected network the task stops and nothing is rescheduled, so no
                // retry happens until something else calls connect.
                if (activeNetwork != null && activeNetwork.isConnected()) {// 有网络
                    MyLog.d("socket 网路连接可用  socket连接状态：" + MyApplication.getApplication().chat_is_conn);

                    String token = SPUtil.getString(MyApplication.getApplication(), "api_token", "");
                    // Of three outcomes, two just stop: already connected, or no token. Only a
                    // non-empty token with the flag false leads to connect; for example, token
                    // "abc" with chat_is_conn false reconnects.
                    if (MyApplication.getApplication().chat_is_conn) {// 已经连接上了
                        stopTimer();
                    } else if (TextUtils.isEmpty(token)) {
                        stopTimer();
                    } else if (!TextUtils.isEmpty(token) && !MyApplication.getApplication().chat_is_conn) {// 获得了token 并且连接断开了
                        stopTimer();// 需要先清除定时器 再重新连接
                        MyLog.d("开始socket链接");
                        // connect blocks this Timer thread until the new handshake ends.
                        JWSManaget.getIntance().connect();
                    }
                } else {
                    MyLog.d("socket 网路连接不可用");
                    stopTimer();
                }
            }
        };
        timer = new Timer();
        // One delayed run 4000 ms after close, with no repeat period, so each close yields at most
        // one attempt.
        timer.schedule(timerTask, 4000);


    }

    @Override
    public void onError(Exception ex) {
        MyLog.d("socket==onError():" + ex.toString());
    }

    /**
     * Cancels and drops both static references, skipping any that is already null.
     */
    private void stopTimer() {

        if (timer != null) {
            MyLog.d("设置timer = null");
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timerTask != null) {
            MyLog.d("设置timerTask = null");
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * True from scheduling in onClose until the task, or a later close, calls stopTimer.
     */
    public static boolean isTimerOpen() {
        if (timer != null && timerTask != null) {
            return true;
        } else {
            return false;
        }
    }


}
