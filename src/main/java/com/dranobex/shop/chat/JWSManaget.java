/*
 * Singleton that owns the chat WebSocket client, turns each incoming JSON frame into an
 * UpdateEvent posted on the default EventBus, and plays an alert sound for incoming messages.
 * getIntance creates the instance and loads the sound once. connect builds a fresh client and
 * blocks until the handshake ends; send and reconnectWs then act on that client. The application
 * flag chat_is_conn is set true here and cleared by the client's onClose, whose timer may call
 * connect again. Frames are routed by their query field: unknown queries are ignored and malformed
 * JSON is only logged.
 */
package com.dranobex.shop.chat;

import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;

import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.MyLog;
import com.example.base.utils.SPUtil;

import java.net.URI;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JWSManaget {

    /**
     * volatile is needed for the double-checked locking in getIntance, so another thread never
     * sees a half-built instance.
     */
    private volatile static JWSManaget instance;
    /**
     * Built once at class load from SocketConstant.BASE_API_URL, so that field must be set before
     * this class is first used; later changes to it are not picked up.
     */
    private static URI uri = URI.create(SocketConstant.BASE_API_URL);
    /**
     * Null until connect runs, and replaced on every connect. send, reconnectWs and getClient act
     * on whichever client was built last.
     */
    private JWebSocketClient client;
    /**
     * The sound pool and its map from key 1 to the loaded sound id are static, filled once by
     * initVoice and shared by all message handling.
     */
    static SoundPool mSoundPool;
    static HashMap soundPoolMap = new HashMap();

    /**
     * The outer null check avoids locking once the instance exists. The inner check stops two
     * threads that both saw null from building two instances, and only the creating thread runs
     * initVoice.
     */
    public static JWSManaget getIntance() {
        if (instance == null) {
            synchronized (JWSManaget.class) {
                if (instance == null) {
                    instance = new JWSManaget();
                    initVoice();
                }
            }
        }
        return instance;
    }

    private static void initVoice() {
        //第一个参数设置允许同时播放流的最大个数，
        // 第二个参数是声音类型，第三个参数是声音的品质
        mSoundPool = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
        // SoundPool loads asynchronously, so a play before loading finishes may be silent. The
        // returned id is stored under key 1 and played for user_message frames.
        soundPoolMap.put(1, mSoundPool.load(MyApplication.getApplication(), R.raw.tip_voice, 1));
    }


    public void connect() {
        // Set before the client exists, so a pending onClose retry task that fires now sees the
        // flag true and stops instead of connecting again.
        MyApplication.getApplication().chat_is_conn =true;
        MyLog.d("socket 连接初始化");
        // An anonymous subclass overrides only onMessage; the base class's onOpen, onClose retry
        // timer and onError still apply.
        client = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                MyLog.e("socket===============================收到onMessage():" + message);
                try {
                    // Each branch re-checks has("query") before getString, so a frame without
                    // query matches no branch and is dropped.
                    JSONObject jsonObject = new JSONObject(message);
                    if (jsonObject.has("query") && jsonObject.getString("query").equals("connect")) {
                        // Connect ack: only code 0 counts. Success is persisted to shared
                        // preferences under socket_is_conn and broadcast as is_chat_connect.
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 0) {
                            MyLog.d("socket连接成功");
                            SPUtil.setBoolean(MyApplication.getApplication(), "socket_is_conn", true);
                            UpdateEvent msg = new UpdateEvent();
                            msg.is_chat_connect = true;
                            EventBus.getDefault().post(msg);
                        }
                    } else if (jsonObject.has("query") && jsonObject.getString("query").equals("login")) {
                        // Unlike the connect branch, code is read without has(), so a login frame
                        // missing code throws and lands in the catch.
                        if (jsonObject.getInt("code") == 0) {
                            client.conn_first = true;
                            MyLog.d("socket登录成功");
                            UpdateEvent msg = new UpdateEvent();
                            msg.is_chat_login = true;
                            // all_noread_nums is required: if it is absent, getInt throws and the
                            // login event is never posted.
                            msg.all_noread_nums = jsonObject.getInt("all_noread_nums");
                            EventBus.getDefault().post(msg);
                        } else {
                            MyLog.d("socket登录失败");
                        }
                    } else if (jsonObject.has("query") && jsonObject.getString("query").equals("users")) {// 获取好友列表返回的
                        MyLog.d("socket 好友列表");
                        // Friend list: data must be a JSON array and is forwarded as its text.
                        // Listeners recognise it by chat_list, not by type.
                        JSONArray data = jsonObject.getJSONArray("data");
                        UpdateEvent msg = new UpdateEvent();
                        msg.chat_list = true;
                        msg.data = data.toString();
                        EventBus.getDefault().post(msg);
                    } else if (jsonObject.has("query") && jsonObject.getString("query").equals("chats")) {// 查看聊天内容
                        MyLog.d("socket 查看聊天内容");
                        // chats and history_chats differ only in the type tag, which lets
                        // listeners replace the conversation or append older messages.
                        String data = jsonObject.getString("data");
                        UpdateEvent msg = new UpdateEvent();
                        msg.type = "chats";
                        msg.data = data;
                        EventBus.getDefault().post(msg);

                    } else if (jsonObject.has("query") && jsonObject.getString("query").equals("history_chats")) {//查看聊天内容 更多数据
                        MyLog.d("socket 查看聊天更多内容");
                        String data = jsonObject.getString("data");
                        UpdateEvent msg = new UpdateEvent();
                        msg.type = "history_chats";
                        msg.data = data;
                        EventBus.getDefault().post(msg);
                    } else if (jsonObject.has("query") && jsonObject.getString("query").equals("user_message")) {// 收到对方发的消息 需要刷新聊天界面 和刷新列表最新的内容
                        JSONObject data_obj = jsonObject.getJSONObject("data");
                        String to_account = SPUtil.getString(MyApplication.getApplication(), "to_account", "");
                        // Plays only when no chat window is recorded or the open one is for a
                        // different account than the sender. For example, to_account "a1" with
                        // account "b2" plays, and "a1" with "a1" stays silent.
                        if (TextUtils.isEmpty(to_account) || !to_account.equals(data_obj.getString("account"))) {// 没有进入聊天窗口时  才播放提示音
                            // Left and right volume 1.0, priority 0, no loop, normal rate; key 1
                            // is the sound loaded in initVoice.
                            mSoundPool.play((Integer) soundPoolMap.get(1), 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                        // data was read as an object above, so a non-object data fails there,
                        // before the sound or this event.
                        String data = jsonObject.getString("data");
                        MyLog.d("socket 收到对方发的聊天消息");
                        UpdateEvent msg = new UpdateEvent();
                        msg.type = "user_message";
                        msg.data = data;
                        EventBus.getDefault().post(msg);

                    } else if (jsonObject.has("query") && jsonObject.getString("query").equals("sync_chat")) {//告诉其他端进入了聊天窗口就重新获取聊天消息
                        MyLog.d("socket 谁进入了聊天室");
                        String data = jsonObject.getString("data");
                        UpdateEvent msg = new UpdateEvent();
                        msg.type = "sync_chat";
                        // chat_account is optional here, unlike sync_read, where it is required.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        if (jsonObject1.has("chat_account")) {
                            msg.chat_account = jsonObject1.getString("chat_account");
                        }
                        msg.data = data;
                        EventBus.getDefault().post(msg);
                    } else if (jsonObject.has("query") && jsonObject.getString("query").equals("sync_read")) {//广播itemSale的已读数量 消除红点
                        MyLog.d("socket 收到sync_read");
                        JSONObject data_obj = jsonObject.getJSONObject("data");
                        String data = jsonObject.getString("data");
                        UpdateEvent msg = new UpdateEvent();
                        msg.type = "sync_read";
                        msg.data = data;
                        // Required: a missing chat_account throws before the event is posted.
                        msg.chat_account = data_obj.getString("chat_account");
                        EventBus.getDefault().post(msg);
                    } else if (jsonObject.has("query") && jsonObject.getString("query").equals("sync_all_noread_nums")) {//总的红点数量 也需要更新
                        String data = jsonObject.getString("data");
                        UpdateEvent msg = new UpdateEvent();
                        msg.type = "sync_all_noread_nums";
                        msg.data = data;
                        EventBus.getDefault().post(msg);
                    } else if (jsonObject.has("query") && jsonObject.getString("query").equals("sync_say")) {//广播有谁发言  需要重新刷新好友列表和查看聊天记录
                        String data = jsonObject.getString("data");
                        UpdateEvent msg = new UpdateEvent();
                        msg.type = "sync_say";
                        msg.data = data;
                        EventBus.getDefault().post(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        };


        try {
            // Blocks the calling thread until the handshake succeeds or fails, so connect must not
            // run on a thread that cannot wait. An interrupt is only logged.
            client.connectBlocking();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * @param msg socket发送
     */
    public void send(String msg) {
        MyLog.e("========================================websoket发送:" + msg);
        // Frames are dropped silently unless a client exists and both the WebSocket and its
        // underlying socket report open.
        if (null != client && client.isOpen() && client.getSocket().isConnected()) {
            client.send(msg);
        }

    }

    /**
     * 断线重连
     */
    public void reconnectWs() {
        // Runs on a new thread because reconnectBlocking blocks. It reuses the current client and
        // its URI rather than building a new one.
        new Thread() {
            @Override
            public void run() {
                try {
                    //此函数阻塞
                    MyLog.d("webSocket重连");
                    client.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * Returns null before the first connect, and a different object after each later connect.
     */
    public JWebSocketClient getClient() {
        return client;
    }
}
