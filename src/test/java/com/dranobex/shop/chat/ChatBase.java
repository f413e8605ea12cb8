/*
 * Shared setup and lookups for the chat screen tests. login puts a seller session in place,
 * creates the two accounts on the chat server, and logs the app's socket in; open adds starting
 * ChatAct and waiting for its partner title. The other helpers read the adapter's rows, lay out a
 * RecyclerView by hand so its view holders exist, tap plus-panel tiles by label, grant
 * permissions, write cache files, read the last send command, and open extra socket connections.
 */
package com.dranobex.shop.chat;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.user.UserInfoBean;
import com.dranobex.shop.chat.activity.ChatAct;
import com.dranobex.shop.chat.adpter.ChatAdapter;
import com.dranobex.shop.chat.bean.ChatContentBean;
import com.example.base.utils.SPUtil;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.List;

/** The seller logged in on the app's socket (as MainActivity does, see ChatSocketTest) and ChatAct with a buyer. */
abstract class ChatBase extends AppTest {

    /** Seller "seller" (uid 3) logged in; buyer "buyer" (小买) exists. */
    static void login() {
        // The token "t" is later expected in the robot command's api_token field.
        SPUtil.setString(RuntimeEnvironment.getApplication(), "api_token", "t");
        UserInfoBean me = new UserInfoBean();
        me.uid = 3;
        me.chat_account = "seller";
        // The seller's uid 3 set here is what the order card carries as its uid.
        MyApplication.userInfoBean = me;
        chat.addAccount("seller", "pw");
        chat.addAccount("buyer", "pw", "小买", "a.png");
        // The app's shared socket connects and logs in with source 1; login returns only once the
        // server reports the seller logged in.
        JWSManaget.getIntance().connect();
        JWSManaget.getIntance().send("{\"query\":\"login\",\"data\":{\"account\":\"seller\",\"password\":\"pw\",\"source\":1}}");
        waitUntil(() -> chat.isLoggedIn("seller"));
    }

    static Intent chatIntent(String account) {
        return new Intent(RuntimeEnvironment.getApplication(), ChatAct.class).putExtra("to_account", account);
    }

    /** Logs in and opens the chat with the buyer, its history loaded. */
    ChatAct open(Intent intent) {
        login();
        ChatAct a = start(ChatAct.class, intent);
        // Waiting for the buyer's display name in the title means the partner lookup has answered
        // before the test goes on.
        waitUntil(() -> chat.lastReceived("enter_chats") != null && "小买".equals(((TextView) a.findViewById(R.id.title_name)).getText().toString()));
        return a;
    }

    static List<ChatContentBean> rows(ChatAct a) {
        return ((ChatAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    static ChatContentBean last(ChatAct a) {
        List<ChatContentBean> rows = rows(a);
        // Fails on an empty adapter, so callers wait for rows first.
        return rows.get(rows.size() - 1);
    }

    /** A view of the shown row at this position. */
    static <V extends View> V rowView(ChatAct a, int pos, int id) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Scrolling first and laying out on a 1080 by 1800 area binds a view holder to pos;
        // without one, findViewHolderForAdapterPosition returns null here.
        rv.scrollToPosition(pos);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1800);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    /** Opens the "+" panel and taps the tile labelled name, as the user does. */
    static void tile(ChatAct a, String name) {
        RecyclerView rv = a.findViewById(R.id.rvBottom);
        // The panel is opened only if hidden, so repeated calls reuse an open panel.
        if (rv.getVisibility() != View.VISIBLE) a.findViewById(R.id.ivAdd).performClick();
        idle();
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 600);
        // Tiles are matched by label text, and an unknown name fails the test.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View tile = rv.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) tile.findViewById(R.id.tvName)).getText().toString())) {
                tile.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    static void grant(String... permissions) {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A local file with these bytes, e.g. a picked photo. */
    static java.io.File file(String name, String content) throws java.io.IOException {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The bytes come from the platform default charset.
        java.nio.file.Files.write(f.toPath(), content.getBytes());
        return f;
    }

    /** The last "send" the stand-in got: its message {type, content, data?}. */
    static com.google.gson.JsonObject sent() {
        com.google.gson.JsonObject s = chat.lastReceived("send");
        // Null until a send has been received, which is why callers wait for a non-null result.
        return s == null ? null : s.getAsJsonObject("data").getAsJsonObject("message");
    }

    /** A second connection (the buyer's phone, or the seller's other device). */
    static WebSocketClient peer(String account) throws Exception {
        WebSocketClient c = new WebSocketClient(URI.create(chat.url())) {
            @Override public void onOpen(ServerHandshake h) { }
            @Override public void onMessage(String m) { }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception e) { }
        };
        // The handshake completes before login is sent; unlike the app's login, this one has no
        // source field.
        c.connectBlocking();
        c.send("{\"query\":\"login\",\"data\":{\"account\":\"" + account + "\",\"password\":\"pw\"}}");
        return c;
    }
}
