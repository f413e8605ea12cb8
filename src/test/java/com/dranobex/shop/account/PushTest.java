/*
 * Tests of push registration and of routing a tapped notification. After JPushInterface.init, the
 * registration ID must be saved in preferences and posted to /storeapi/jpush/create with device
 * details. tap() broadcasts a notification-opened intent carrying JSON extras. It expects a
 * MainActivity start with NEW_TASK, starts that activity, and returns the screen it then opens.
 */
package com.dranobex.shop.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;

import com.dranobex.shop.activity.MainActivity;
import com.dranobex.shop.http.AppH5;
import com.dranobex.shop.stub.ShopServer;
import com.example.base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

/** JGPushReceiver registers the device, and MyReceiver + MainActivity route a tapped notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AccountBase {

    @Test
    public void pushInitSavesTheRegistrationIdAndSendsItToTheBackend() {
        JPushInterface.init(app());
        idle();
        // Registration reaches the backend asynchronously, so the test waits for the create
        // request before comparing the saved ID with the posted one.
        waitUntil(() -> shop.lastRequest("/storeapi/jpush/create") != null);
        String id = JPushInterface.getRegistrationID(app());
        assertEquals(id, SPUtil.getString(app(), "registrationID", ""));
        ShopServer.Request r = shop.lastRequest("/storeapi/jpush/create");
        assertEquals(id, r.field("registration_id"));
        // source is posted as "1", and model joins Build.MODEL and the release with a dash, for
        // example "Pixel-13".
        assertEquals("1", r.field("source"));
        assertEquals(Build.BRAND, r.field("brand"));
        assertEquals(Build.MODEL + "-" + Build.VERSION.RELEASE, r.field("model"));
        assertEquals("1.0.0", r.field("version"));
    }

    /** Taps a notification with these n_extras and returns the screen MainActivity opens from it. */
    private Intent tap(String extras) {
        clearStarted();
        // setPackage limits the broadcast to this app's receivers, so the tap reaches the app's
        // receiver.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        idle();
        Intent main = started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The receiver starts MainActivity from a non-activity context, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The captured intent is used to actually start MainActivity, because the target screen is
        // opened by MainActivity, not by the receiver.
        start(MainActivity.class, main);
        return awaitStarted();
    }

    @Test
    public void aTappedNotificationOpensMainWhichOpensItsTarget() {
        // A saved token and a stubbed /storeapi/my let MainActivity start as a logged-in user.
        SPUtil.setString(app(), "api_token", "tok");
        shop.put("/storeapi/my", user());
        // Notification type "4" opens the shop page with data parsed to shop_id 12, type "5" opens
        // a chat with data as to_account, and type "99" opens the licence page in H5Act.
        Intent shopPage = tap("{\"type\":\"4\",\"data\":\"12\"}");
        assertEquals("MyShopAct", shopPage.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(12, shopPage.getIntExtra("shop_id", 0));
        Intent chat = tap("{\"type\":\"5\",\"data\":\"buyer9\"}");
        assertEquals("ChatAct", chat.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("buyer9", chat.getStringExtra("to_account"));
        assertEquals(AppH5.app_licence_protocol, tap("{\"type\":\"99\"}").getStringExtra("web_url"));
    }
}
