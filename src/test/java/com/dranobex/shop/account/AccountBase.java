/*
 * Helpers for the account tests. They click views and run the main looper, type into fields, read
 * the latest toast, take the intents of started screens, collect the text of view trees and lay
 * out lists so their rows exist. They also build the user map that /storeapi/my answers, from
 * fixed defaults overridden by key-value pairs. With it they either set the in-memory user
 * directly or start MainActivity and wait until the app has fetched the user and logged in to
 * chat.
 */
package com.dranobex.shop.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.activity.MainActivity;
import com.dranobex.shop.bean.user.UserInfoBean;
import com.example.base.utils.GsonUtil;
import com.example.base.utils.SPUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Small helpers shared by the account-area tests. */
abstract class AccountBase extends AppTest {

    static android.app.Application app() { return RuntimeEnvironment.getApplication(); }

    /**
     * Idling after the click runs the handlers and posts the click caused, so a toast or a started
     * intent can be checked at once.
     */
    static void click(View v) { v.performClick(); idle(); }

    static void click(Activity a, int id) { click(a.findViewById(id)); }

    /**
     * setText notifies the field's TextWatchers synchronously, so button states that depend on the
     * text update at once.
     */
    static void type(Activity a, int id, String s) { ((TextView) a.findViewById(id)).setText(s); }

    /**
     * The text of the most recent toast, or null if none was shown.
     */
    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /** The most recent activity started from anywhere in the app, or null; it is taken off the list. */
    static Intent started() { return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); }

    static Intent awaitStarted() {
        // peek leaves the intent queued; waitUntil also waits for running HTTP calls and handles
        // their answers.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return started();
    }

    static String startedClass() {
        Intent i = started();
        // Removes everything up to the last dot, so ".activity.user.LoginAct" becomes "LoginAct".
        // It also takes the intent off the list.
        return i == null || i.getComponent() == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /**
     * Takes intents until started() returns null, so the queue is empty.
     */
    static void clearStarted() { while (started() != null) ; }

    /** Every text below v, joined with '|'. */
    static String texts(View v) {
        // A TextView, including an EditText or a Button, gives only its own text. For example, a
        // title with a back label and a heading gives "back|heading|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The item view of a row, after laying the list out. */
    static View row(RecyclerView rv, int pos) {
        // An exact 1080×1920 measure and layout makes the list bind its visible rows. Without it,
        // or for a row beyond the screen, the view holder is null and the access below throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Reads key and value pairs; a later duplicate key wins. An odd count throws
        // ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The user /storeapi/my answers (a personal shop unless kv says otherwise). */
    static Map<String, Object> user(Object... kv) {
        Map<String, Object> m = map("uid", 7, "phone", "13800000001", "shop_type", 1, "shop_id", 5, "shop_name", "小店",
                "nickname", "店主", "open_shop_status", 0, "chat_account", "s7", "chat_password", "p", "chat_appid", "a");
        // Pairs from the caller replace the defaults with the same key.
        m.putAll(map(kv));
        return m;
    }

    /** Sets the in-memory user as /storeapi/my would. */
    static UserInfoBean login(Object... kv) {
        // A round trip through JSON, so the bean is parsed the same way as a server reply.
        return MyApplication.userInfoBean = GsonUtil.GsonToBean(GsonUtil.GsonString(user(kv)), UserInfoBean.class);
    }

    /** Starts MainActivity with a token and the user, once /storeapi/my has answered. */
    MainActivity main(Object... kv) {
        // A saved token makes the app treat the user as logged in.
        SPUtil.setString(app(), "api_token", "tok");
        shop.put("/storeapi/my", user(kv));
        // Cleared so the wait below sees the user loaded from the reply, not an earlier value.
        MyApplication.userInfoBean = null;
        MainActivity a = start(MainActivity.class);
        waitUntil(() -> MyApplication.userInfoBean != null);
        waitUntil(() -> chat.lastReceived("login") != null); // the chat's connect handled while the user is there
        return a;
    }
}
