/*
 * Runs MainActivity's chat socket against the inherited chat server. The app logs in with the
 * account from /storeapi/my, fills the unread badge and chat list, and sends a heartbeat every 60
 * s. It reconnects after the server closes the connection and tears down on an exit UpdateEvent.
 * The second test subscribes to EventBus to see the UpdateEvents posted for incoming frames, and
 * checks when JWSManaget's SoundPool plays the tip. Frames arrive on other threads, so assertions
 * wait with waitUntil rather than a single idle.
 */
package com.dranobex.shop.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.MainActivity;
import com.dranobex.shop.chat.activity.ChatAct;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.SPUtil;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.WebSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.content.Intent;
import android.os.Looper;

/** Connect, log in, heartbeat, reconnect and exit; incoming messages (sound, badge, bad JSON). */
@RunWith(RobolectricTestRunner.class)
public class ChatSocketTest extends AppTest {

    /** Logs the seller in as MainActivity does after GET /storeapi/my. */
    private MainActivity main() {
        // A non-empty api_token is stored before start. The /storeapi/my answer supplies the
        // chat_account, chat_password and chat_appid that the login frame carries, so the seller
        // account must exist with that password before MainActivity starts.
        SPUtil.setString(RuntimeEnvironment.getApplication(), "api_token", "t");
        shop.put("/storeapi/my", "{\"uid\":3,\"shop_type\":1,\"shop_id\":8,\"chat_account\":\"seller\","
                + "\"chat_password\":\"pw\",\"chat_appid\":\"app1\"}");
        chat.addAccount("seller", "pw");
        chat.addAccount("buyer", "pw", "小买", "a.png");
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> chat.isLoggedIn("seller"));
        return main;
    }

    /**
     * Reads a private field by reflection; only the object's own runtime class is searched, not
     * its superclasses.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Counts received frames exactly equal to text, so "ping" matches only a bare ping frame.
     */
    private static int count(String text) {
        return Collections.frequency(chat.received(), text);
    }

    /**
     * Counts received frames containing "login" in quotes; each login, including one after a
     * reconnect, adds one.
     */
    private static int logins() {
        int n = 0;
        for (String s : chat.received()) if (s.contains("\"login\"")) n++;
        return n;
    }

    @Test
    public void mainLogsInShowsBadgeAndListPingsReconnectsAndExitCloses() throws Exception {
        // Two messages are waiting for seller before the app logs in, which is why the badge later
        // reads 2.
        chat.addAccount("buyer", "pw");
        chat.say("buyer", "seller", "txt", "在吗");
        chat.say("buyer", "seller", "txt", "有货吗");
        MainActivity main = main();
        JsonObject login = chat.lastReceived("login");
        assertEquals("app1", login.get("appid").getAsString());
        JsonObject data = login.getAsJsonObject("data");
        assertEquals("seller", data.get("account").getAsString());
        assertEquals("pw", data.get("password").getAsString());
        // The login data must carry the seller's account and password from /storeapi/my, with
        // source 1.
        assertEquals(1, data.get("source").getAsInt());
        TextView badge = main.findViewById(R.id.rtvMessageCount);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        // the 消息 tab asks for the chat list on login and shows the stand-in's answer
        RecyclerView rvChat = main.findViewById(R.id.rvChat);
        waitUntil(() -> rvChat.getAdapter().getItemCount() == 1);

        // heartbeat every 60 s
        assertEquals(0, count("ping"));
        // Advancing fake time 60 s fires the heartbeat queued on MainActivity's handler; the ping
        // still crosses the socket, so it is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil(() -> count("ping") == 1);

        // the server drops the connection: 4 s later the app connects and logs in again
        for (WebSocket c : chat.getConnections()) c.close();
        // chat_is_conn must turn false first, so the second login counted below follows a close
        // the app noticed.
        waitUntil(() -> !MyApplication.chat_is_conn);
        waitUntil(() -> logins() == 2 && chat.isLoggedIn("seller"));
        // the login's answer handled too: the 消息 tab asks for the list again once it is
        waitUntil(() -> count("{\"query\":\"users\"}") == 2);

        // exit: socket closed, token and heartbeat gone, no reconnect
        UpdateEvent exit = new UpdateEvent();
        exit.isExit = true;
        // The exit event must log seller out on the server, clear api_token to "", null
        // userInfoBean and remove heartBeatRunnable from mHandler.
        EventBus.getDefault().post(exit);
        waitUntil(() -> !chat.isLoggedIn("seller"));
        assertEquals("", SPUtil.getString(main, "api_token", ""));
        assertNull(MyApplication.userInfoBean);
        assertFalse(((android.os.Handler) field(main, "mHandler")).hasCallbacks((Runnable) field(main, "heartBeatRunnable")));
        // Sleeps 4.5 s of real time, longer than the reconnect delay, then runs the main looper;
        // the login count must still be 2, so nothing reconnected after exit.
        Thread.sleep(4500);
        idle();
        assertEquals(2, logins());
    }

    /**
     * Records only UpdateEvents with a non-null type, which leaves out the bare exit event. The
     * list is synchronized because the test reads it while socket threads add to it.
     */
    public static class Events {
        final List<UpdateEvent> got = Collections.synchronizedList(new ArrayList<>()); // filled on the socket's thread
        @Subscribe public void on(UpdateEvent e) { if (e.type != null) got.add(e); }
    }

    @Test
    public void incomingMessagesTipOnlyOutsideTheirChatUpdateBadgeAndBadJsonIsDropped() {
        MainActivity main = main();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            chat.say("buyer", "seller", "txt", "你好");
            TextView badge = main.findViewById(R.id.rtvMessageCount);
            waitUntil(() -> "1".equals(badge.getText().toString()));
            // With no chat open, the first message sets the badge to 1 and plays tip_voice.
            assertTrue(shadowOf(JWSManaget.mSoundPool).wasResourcePlayed(R.raw.tip_voice));

            // with the buyer's chat open no tip is played; another partner's message still tips
            shadowOf(JWSManaget.mSoundPool).clearPlayed();
            start(ChatAct.class, new Intent(main, ChatAct.class).putExtra("to_account", "buyer"));
            waitUntil(() -> chat.lastReceived("enter_chats") != null); // the chat is open on the server's side
            // The count is taken here so the wait accepts only a user_message posted after this
            // point.
            int before = events.got.size();
            chat.say("buyer", "seller", "txt", "还在吗");
            waitUntil(() -> events.got.size() > before && "user_message".equals(events.got.get(events.got.size() - 1).type));
            // The buyer's message still produced a user_message event, yet no tip was played
            // because that chat is open.
            assertFalse(shadowOf(JWSManaget.mSoundPool).wasResourcePlayed(R.raw.tip_voice));
            chat.addAccount("other", "pw");
            int m = events.got.size();
            chat.say("other", "seller", "txt", "hi");
            waitUntil(() -> shadowOf(JWSManaget.mSoundPool).wasResourcePlayed(R.raw.tip_voice));
            waitUntil(() -> events.got.size() >= m + 2); // its user_message and sync_all_noread_nums

            // malformed JSON and a sync_read without chat_account post nothing
            int n = events.got.size();
            // Both frames go to every server-side connection, so the app's connection is certainly
            // among them.
            for (WebSocket c : chat.getConnections()) {
                c.send("{bad");
                c.send("{\"query\":\"sync_read\",\"data\":{\"is_read\":1}}");
            }
            // A valid message follows. The first event recorded after n must be its user_message,
            // which shows the two earlier frames posted nothing.
            chat.say("other", "seller", "txt", "hi");
            waitUntil(() -> events.got.size() > n && "user_message".equals(events.got.get(n).type));
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this subscriber on
            // the default bus for later tests.
            EventBus.getDefault().unregister(events);
        }
    }
}
