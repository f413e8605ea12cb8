// Stand-in for the chat WebSocket server (SocketConstant.BASE_API_URL, chat/JWSManaget).
package com.dranobex.shop.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Stands in for the chat server (SocketConstant.BASE_API_URL, chat/JWSManaget): a WebSocket server
 * on 127.0.0.1, ephemeral port, keeping accounts and messages in memory. It speaks what the app
 * writes and reads: connect, login, ping, chats, history_chats, send (relayed to the partner as
 * user_message), users (the chat list), enter_chats/leave_chats, and the sync_* messages that follow (sync_chat: the partner
 * read everything; sync_read: the last message was read at once; sync_say: own message sent from
 * another connection; sync_all_noread_nums: new unread total).
 */
public class ChatServer extends WebSocketServer {

    /** One stored chat message, in the shape the "chats" list carries. */
    public static class Message {
        public int message_id;
        public String from_account, to_account, created_at;
        public int is_read, audio_is_read;
        /** {"type","content","data"?} as sent. */
        public JsonObject message;

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("message_id", message_id);
            o.addProperty("from_account", from_account);
            o.addProperty("to_account", to_account);
            o.addProperty("created_at", created_at);
            o.addProperty("is_read", is_read);
            o.addProperty("audio_is_read", audio_is_read);
            o.add("message", message);
            return o;
        }
    }

    private final Map<String, String[]> accounts = new HashMap<>(); // account -> password, nickname, avatar
    private final List<Message> messages = new ArrayList<>();
    private final List<String> received = new ArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);

    public ChatServer() throws InterruptedException {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
        setDaemon(true);
        start();
        started.await();
    }

    /** Address as the app's constant holds it, e.g. ws://127.0.0.1:40124/ws. */
    public String url() { return "ws://127.0.0.1:" + getPort() + "/ws"; }

    /** An account that may log in; nickname and avatar default to the account and "". */
    public void addAccount(String account, String password) { addAccount(account, password, account, ""); }

    public synchronized void addAccount(String account, String password, String nickname, String avatar) {
        accounts.put(account, new String[]{password, nickname, avatar});
    }

    /** A message from one account to another, as if the sender's app sent it (e.g. a buyer). */
    public synchronized Message say(String from, String to, String type, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("content", content);
        return deliver(null, from, to, m);
    }

    /** As say, with the card payload ("data") of goods, order, loc or robot messages, as JSON. */
    public synchronized Message say(String from, String to, String type, String content, String dataJson) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("content", content);
        m.add("data", JsonParser.parseString(dataJson));
        return deliver(null, from, to, m);
    }

    public synchronized List<Message> messages() { return new ArrayList<>(messages); }

    /** Every text the app sent, in order ("ping" included). */
    public synchronized List<String> received() { return new ArrayList<>(received); }

    /** The last JSON the app sent with this query, or null. */
    public synchronized JsonObject lastReceived(String query) {
        for (int i = received.size() - 1; i >= 0; i--) {
            JsonObject o = parse(received.get(i));
            if (o != null && o.has("query") && query.equals(o.get("query").getAsString())) return o;
        }
        return null;
    }

    public synchronized boolean isLoggedIn(String account) { return !conns(account).isEmpty(); }

    /** Messages to this account not read yet. */
    public synchronized int unread(String account) {
        int n = 0;
        for (Message m : messages) if (m.to_account.equals(account) && m.is_read == 0) n++;
        return n;
    }

    /** Forgets accounts, messages and what was received; open connections stay. */
    public synchronized void reset() {
        accounts.clear();
        messages.clear();
        received.clear();
    }

    @Override public void onStart() { started.countDown(); }

    @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { conn.send("{\"query\":\"connect\",\"code\":0}"); }

    @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }

    @Override public void onError(WebSocket conn, Exception ex) { }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        received.add(text);
        JsonObject o = parse(text);
        if (o == null || !o.has("query")) return; // "ping" and anything else not JSON
        String query = o.get("query").getAsString();
        JsonObject data = o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : new JsonObject();
        Session s = conn.getAttachment();
        if (query.equals("login")) {
            String account = str(data, "account");
            String[] a = accounts.get(account);
            if (a == null || !a[0].equals(str(data, "password"))) {
                conn.send(reply("login", 1).toString());
                return;
            }
            conn.setAttachment(new Session(account));
            JsonObject r = reply("login", 0);
            r.addProperty("all_noread_nums", unread(account));
            conn.send(r.toString());
            return;
        }
        if (s == null) {
            conn.send(reply(query, 2).toString()); // not logged in
            return;
        }
        String partner = str(data, "account");
        switch (query) {
            case "chats":
            case "history_chats": {
                if (query.equals("chats")) markRead(s.account, partner);
                List<Message> pair = new ArrayList<>();
                int start = data.has("start_id") ? data.get("start_id").getAsInt() : 0;
                for (Message m : messages) {
                    boolean inPair = m.from_account.equals(s.account) && m.to_account.equals(partner)
                            || m.from_account.equals(partner) && m.to_account.equals(s.account);
                    if (inPair && (start == 0 || m.message_id < start)) pair.add(m);
                }
                int limit = data.has("limit") ? data.get("limit").getAsInt() : 20;
                JsonArray list = new JsonArray();
                for (Message m : pair.subList(Math.max(0, pair.size() - limit), pair.size())) list.add(m.json());
                JsonObject d = new JsonObject();
                String[] me = accounts.getOrDefault(s.account, new String[]{"", s.account, ""});
                String[] it = accounts.getOrDefault(partner, new String[]{"", partner, ""});
                d.addProperty("target_account", partner);
                d.addProperty("target_nickname", it[1]);
                d.addProperty("target_avatar", it[2]);
                d.addProperty("my_avatar", me[2]);
                d.add("list", list);
                JsonObject r = reply(query, 0);
                r.add("data", d);
                conn.send(r.toString());
                break;
            }
            case "enter_chats":
                s.room = partner;
                markRead(s.account, partner);
                break;
            case "leave_chats":
                s.room = null;
                break;
            case "users": { // chat list: one entry per partner, newest first, with the last message
                JsonArray list = new JsonArray();
                List<String> seen = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Message m = messages.get(i);
                    String other = m.from_account.equals(s.account) ? m.to_account : m.to_account.equals(s.account) ? m.from_account : null;
                    if (other == null || seen.contains(other)) continue;
                    seen.add(other);
                    String[] it = accounts.getOrDefault(other, new String[]{"", other, ""});
                    int n = 0;
                    for (Message u : messages) if (u.from_account.equals(other) && u.to_account.equals(s.account) && u.is_read == 0) n++;
                    JsonObject e = new JsonObject();
                    e.addProperty("account", other);
                    e.addProperty("nickname", it[1]);
                    e.addProperty("avatar", it[2]);
                    e.addProperty("noread_nums", n);
                    e.addProperty("created_at", m.created_at);
                    e.add("message", m.message);
                    list.add(e);
                }
                JsonObject r = reply(query, 0);
                r.add("data", list);
                conn.send(r.toString());
                break;
            }
            case "send":
                if (data.has("message") && data.get("message").isJsonObject()) deliver(conn, s.account, partner, data.getAsJsonObject("message"));
                break;
            default: // robot and others: only recorded
        }
    }

    /** Keeps the message, relays it and sends the read state / unread counts that follow. */
    private Message deliver(WebSocket from, String sender, String to, JsonObject message) {
        Message m = new Message();
        m.message_id = messages.size() + 1;
        m.from_account = sender;
        m.to_account = to;
        m.created_at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        m.message = message;
        messages.add(m);
        JsonObject d = new JsonObject();
        d.addProperty("account", sender);
        d.addProperty("message_id", m.message_id);
        d.addProperty("created_at", m.created_at);
        d.add("message", message);
        for (WebSocket c : conns(to)) {
            send(c, "user_message", d);
            if (sender.equals(((Session) c.getAttachment()).room)) m.is_read = 1;
        }
        if (m.is_read == 1) {
            JsonObject read = new JsonObject();
            read.addProperty("chat_account", to);
            read.addProperty("is_read", 1);
            for (WebSocket c : conns(sender)) send(c, "sync_read", read);
        } else {
            for (WebSocket c : conns(to)) send(c, "sync_all_noread_nums", unreadData(to));
        }
        JsonObject say = d.deepCopy();
        say.addProperty("target_account", to);
        for (WebSocket c : conns(sender)) if (c != from) send(c, "sync_say", say);
        return m;
    }

    /** The reader has seen the partner's messages: the partner hears sync_chat, the reader its new count. */
    private void markRead(String reader, String partner) {
        boolean changed = false;
        for (Message m : messages) {
            if (m.to_account.equals(reader) && m.from_account.equals(partner) && m.is_read == 0) {
                m.is_read = 1;
                changed = true;
            }
        }
        if (!changed) return;
        JsonObject d = new JsonObject();
        d.addProperty("chat_account", reader);
        for (WebSocket c : conns(partner)) send(c, "sync_chat", d);
        for (WebSocket c : conns(reader)) send(c, "sync_all_noread_nums", unreadData(reader));
    }

    private JsonObject unreadData(String account) {
        JsonObject d = new JsonObject();
        d.addProperty("all_noread_nums", unread(account));
        return d;
    }

    private List<WebSocket> conns(String account) {
        List<WebSocket> list = new ArrayList<>();
        for (WebSocket c : getConnections()) {
            Session s = c.getAttachment();
            if (c.isOpen() && s != null && s.account.equals(account)) list.add(c);
        }
        return list;
    }

    private static void send(WebSocket c, String query, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("query", query);
        o.add("data", data);
        c.send(o.toString());
    }

    private static JsonObject reply(String query, int code) {
        JsonObject o = new JsonObject();
        o.addProperty("query", query);
        o.addProperty("code", code);
        if (code != 0) o.addProperty("msg", code == 1 ? "账号或密码错误" : "请先登录");
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Who is logged in on a connection and which chat window it has open. */
    static class Session {
        final String account;
        String room;

        Session(String account) { this.account = account; }
    }
}
