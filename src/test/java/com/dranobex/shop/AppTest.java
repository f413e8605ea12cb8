/*
 * Base class for the Robolectric tests: one ShopServer and one ChatServer are built in the static
 * initializer and shared by every subclass. Before each test, the app's static URLs, the cached
 * RetrofitCreator and the JWSManaget URI are pointed at those servers. After each test, the app is
 * first run until it is quiet, then its screens are closed, its sockets and reconnect timers ended
 * and its static and preference state emptied; only then are the servers reset. Tests open screens
 * with start() and wait with settle(), idle() and waitUntil(), which run the main looper in step
 * with real time while replies arrive on other threads.
 */
package com.dranobex.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.dranobex.shop.chat.JWSManaget;
import com.dranobex.shop.chat.JWebSocketClient;
import com.dranobex.shop.chat.SocketConstant;
import com.dranobex.shop.chat.activity.MapPoiSearchAct2;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.stub.ChatServer;
import com.dranobex.shop.stub.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared base of the app's tests: the backend and chat stand-ins (started once), the app pointed at
 * them before each test, activity start, waiting, and the clean-up after each test.
 */
public abstract class AppTest {

    /**
     * Built once per JVM and reused by every test class; they are emptied by reset() in cleanUp,
     * not rebuilt.
     */
    public static final ShopServer shop;
    public static final ChatServer chat;

    static {
        try {
            shop = new ShopServer();
            chat = new ChatServer();
        } catch (Exception e) {
            // A static initializer cannot throw checked exceptions, so a server that fails to
            // start makes the class fail to load and every subclass's tests error out.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Every activity opened through start(); cleanUp closes them in reverse order. Activities
     * built directly with Robolectric are not in this list.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Runs after MyApplication.onCreate (which sets the real addresses) and before any request. */
    @Before
    public void pointAppAtStandIns() throws Exception {
        // These statics are reassigned before every test because the application's onCreate has
        // already set them by the time this runs.
        HttpConstant.BASE_API_URL = shop.url();
        HttpConstant.BASE_IMG_URL = shop.url();
        SocketConstant.BASE_API_URL = chat.url();
        // A format string whose two %s take the longitude and the latitude, in that order.
        MapPoiSearchAct2.STATIC_MAP_URL = shop.url() + "/static?lng=%s&lat=%s";
        // RetrofitCreator builds its Retrofit once, with the base url of its first getInstance(), and
        // JWSManaget reads its uri once, when loaded: both are set again so no earlier address sticks.
        setStatic(RetrofitCreator.class, "instance", null);
        setStatic(JWSManaget.class, "uri", URI.create(chat.url()));
        // TextView refreshes its spell-check locale with AsyncTask.execute(Runnable) on a pool thread,
        // which robolectric.enforceViewMethodsCalledOnMainThread reports as a view touched off the main
        // thread: that widget work runs on the main looper instead; other AsyncTask work is left alone.
        Handler main = new Handler(Looper.getMainLooper());
        // The default executor is global and is replaced before every test. Widget runnables
        // posted to the main looper run only when a test idles it; all other work keeps
        // AsyncTask's serial order.
        AsyncTask.setDefaultExecutor(r -> {
            if (r.getClass().getName().startsWith("android.widget.")) main.post(r);
            else AsyncTask.SERIAL_EXECUTOR.execute(r);
        });
    }

    /**
     * The order matters: traffic ends first, then screens, then sockets, then static state, and
     * the servers last, so nothing late touches the state of the next test.
     */
    @After
    public void cleanUp() throws Exception {
        // replies still on their way reach this test's screens, not the next test's
        settle();
        // The condition holds at once, so this only waits until no HTTP call is running and then
        // handles the answers.
        waitUntil(() -> true);
        // Closed from the last one started to the first, so screens opened on top are torn down
        // before the ones beneath them.
        for (int i = controllers.size() - 1; i >= 0; i--) controllers.get(i).close();
        // Runs what the destroyed screens posted during their teardown.
        idle();
        closeSockets();
        // Cleared only after the sockets are closed, so the next test's first use builds a new
        // manager with the new URI.
        setStatic(JWSManaget.class, "instance", null);
        // the app's static state goes back to what a fresh process has, so no test sees an earlier one's
        MyApplication.userInfoBean = null;
        MyApplication.chat_is_conn = false;
        MyApplication.latitude = null;
        MyApplication.longitude = null;
        setStatic(com.dranobex.shop.fragment.main.FrNotice.class, "fragment", null);
        setStatic(com.dranobex.shop.chat.record.AudioRecorder.class, "instance", null);
        setStatic(com.example.base.view.StyleToastUtil.class, "lastClickTime", 0L);
        com.example.base.manager.ActivityCollector.getActivities().clear();
        com.example.base.update.DownloadApkService.onDownloading = false;
        // With no default instance, the next getDefault builds a fresh bus, so subscribers left by
        // destroyed screens receive no later events.
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        paystub.WechatPayService.setPaid(false);
        cn.sharesdk.framework.Platform.setTestAccount(null);
        Context app = RuntimeEnvironment.getApplication();
        // listFiles returns null when the directory does not exist, for example when no preference
        // was ever written.
        File[] prefs = new File(app.getApplicationInfo().dataDir, "shared_prefs").listFiles();
        if (prefs != null) for (File f : prefs) {
            // "x.xml" gives the preference name "x". commit() writes synchronously, so every file
            // is empty before the next test reads it.
            app.getSharedPreferences(f.getName().replace(".xml", ""), Context.MODE_PRIVATE).edit().clear().commit();
        }
        // Servers are reset only after all of the app's traffic and sockets have ended, so no late
        // request is recorded after the reset.
        shop.reset();
        chat.reset();
    }

    /**
     * Closes every socket open on the chat stand-in, from its side: the app's client, the clients it
     * replaced without closing them, and the tests' own. Each close makes the app schedule a reconnect
     * 4 s later (JWebSocketClient.onClose); once no socket thread and no reconnect is running, the
     * scheduled one is cancelled, so none reaches the next test.
     */
    private static void closeSockets() throws Exception {
        // A real-time deadline; an AssertionError after it fails the teardown.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // The sockets are closed from the server side, so this also reaches clients the app no
            // longer holds a reference to.
            for (org.java_websocket.WebSocket c : chat.getConnections()) c.close();
            boolean busy = !chat.getConnections().isEmpty();
            for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                // This is the reading thread started for each Java-WebSocket client. While it
                // lives, a close or a reconnect may still be under way.
                if (t.getKey().getName().startsWith("WebSocketConnectReadThread")) busy = true;
                // Matches any thread currently inside JWebSocketClient or one of its nested
                // classes, for example a reconnect that is still connecting.
                for (StackTraceElement e : t.getValue()) if (e.getClassName().startsWith(JWebSocketClient.class.getName())) busy = true;
            }
            // The timer is cancelled on every pass, not only the last, because a close during this
            // pass may have scheduled a new reconnect.
            java.util.Timer timer = (java.util.Timer) getStatic(JWebSocketClient.class, "timer");
            if (timer != null) timer.cancel();
            setStatic(JWebSocketClient.class, "timer", null);
            setStatic(JWebSocketClient.class, "timerTask", null);
            // The method returns only after a pass that both saw no activity and cancelled the
            // timer, so the last reconnect scheduled cannot fire.
            if (!busy) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("chat sockets still open after 20 s");
            Thread.sleep(10);
        }
    }

    /** Starts an activity the way the system does (create, start, resume, visible). */
    protected <A extends Activity> A start(Class<A> cls, Intent intent) {
        // setup() drives create, start, postCreate, resume and visible. The controller is kept so
        // cleanUp can destroy the activity.
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <A extends Activity> A start(Class<A> cls) {
        // An explicit intent naming the activity class, with no extras.
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Lets replies already on their way arrive (200 ms of real time, idling the main looper). */
    protected static void settle() {
        // Ten 20 ms sleeps give about 200 ms of real time, with the main looper idled after each.
        // The looper clock is not advanced, so delayed posts stay pending.
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        // Runs only tasks due at the looper's current clock; it never moves the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits in real time, up to 20 s, for the condition, running the main looper meanwhile and moving
     * its clock on as real time passes (so posts and delayed posts run as on a device). Once it holds,
     * the answers to the app's requests already sent are awaited and handled too: a wait on a request
     * that the stand-in has received so ends with the app's reply to it on screen.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        // First waits for the condition, then for in-flight HTTP calls to end, and finally idles
        // once more so their posted answers are handled.
        waitFor(condition);
        waitFor(() -> callsInFlight() == 0);
        idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // Idling before the check lets the condition see the effects of work already posted.
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 20 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // The clock moves 10 ms for each 10 ms of sleep, so a post delayed by 500 ms runs
            // after about 50 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The app's HTTP calls not ended yet; an ended call has posted its answer to the main looper. */
    private static int callsInFlight() {
        try {
            // With no instance, no Retrofit has been built yet, so no call can be running.
            Object creator = getStatic(RetrofitCreator.class, "instance");
            if (creator == null) return 0;
            // getApi returns a Retrofit proxy. Its invocation handler keeps the Retrofit in a
            // field, found here by type because its name is not used.
            Object handler = java.lang.reflect.Proxy.getInvocationHandler(((RetrofitCreator) creator).getApi());
            for (Field f : handler.getClass().getDeclaredFields()) {
                if (f.getType() != retrofit2.Retrofit.class) continue;
                f.setAccessible(true);
                okhttp3.Call.Factory client = ((retrofit2.Retrofit) f.get(handler)).callFactory();
                // Counts calls the OkHttp dispatcher is executing asynchronously; a call that has
                // ended has already posted its answer to the main looper.
                return ((okhttp3.OkHttpClient) client).dispatcher().runningCallsCount();
            }
            // Reached when the handler has no Retrofit-typed field, so the count cannot be read.
            throw new AssertionError("no Retrofit behind " + handler);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Object getStatic(Class<?> cls, String name) throws Exception {
        // getDeclaredField sees only fields declared on cls itself. A missing or renamed field
        // throws, and the test fails.
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        // A primitive field takes the boxed value: 0L is boxed to Long and unboxed again when set
        // into a long field.
        f.set(null, value);
    }
}
