/*
 * Checks the contract that every network call in the app relies on. RetrofitCreator.requestData
 * runs a Retrofit Call and reports to a ResponseCallback: code 0 goes to onSuccess with the parsed
 * bean, and any other code, an HTTP error or a failed connection goes to onFail. request() pairs
 * each call with a Got recorder and blocks until a callback fires. Code 9 also posts a token-lost
 * UpdateEvent, which TokenLost counts on the default EventBus. The stub server records headers,
 * query and form fields, so the last test can check what the interceptor adds.
 */
package com.dranobex.shop.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.chat.bean.UidResult;
import com.dranobex.shop.stub.ShopServer;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/** The rules of the app's HTTP layer (RetrofitCreator + RetrofitLogInterceptor) every job rests on. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest extends AppTest {

    /** A ResponseCallback that keeps what reached it. */
    static class Got<T> implements ResponseCallback<T> {
        /**
         * These stay null or false until a callback fires; code remaining null is how a test tells
         * a success from a failure.
         */
        T bean;
        Integer code;
        String msg;
        boolean done, onMain;

        @Override public void onSuccess(T t) { bean = t; end(); }
        @Override public void onFail(int code, String msg) { this.code = code; this.msg = msg; end(); }
        /**
         * The thread is recorded before done is set, so onMain is already valid when waitUntil
         * sees done.
         */
        private void end() { onMain = Looper.myLooper() == Looper.getMainLooper(); done = true; }
    }

    public static class TokenLost {
        final List<UpdateEvent> events = new ArrayList<>();
        /**
         * Only token-lost events are kept, so other UpdateEvents posted during a test leave the
         * count unchanged.
         */
        @Subscribe public void on(UpdateEvent e) { if (e.isTokenLose) events.add(e); }
    }

    /**
     * The test depends on exactly one of the two callbacks eventually firing, since waitUntil only
     * stops once done is set.
     */
    private static <T> Got<T> request(Call<T> call) {
        Got<T> got = new Got<>();
        RetrofitCreator.getInstance().requestData(call, got);
        waitUntil(() -> got.done);
        return got;
    }

    private static HttpApi api() { return RetrofitCreator.getInstance().getApi(); }

    @Test
    public void code0ReachesOnSuccessWithTheParsedBeanOnTheMainThread() {
        shop.put("/storeapi/person/data", "{\"nickname\":\"小明\",\"srrz_status\":1,\"age\":3,\"rent_nums\":5}");
        Got<UidResult> got = request(api().getUserInfo(7));
        assertNull(got.code);
        assertEquals("小明", got.bean.data.nickname);
        assertEquals(1, got.bean.data.srrz_status);
        assertEquals(5, got.bean.data.rent_nums);
        assertTrue("callbacks run on the main thread", got.onMain);
        assertEquals("7", shop.lastRequest("/storeapi/person/data").query("uid"));
    }

    @Test
    public void otherCodesReachOnFailWithTheServerMsgAndCode9AlsoPostsTokenLose() {
        TokenLost bus = new TokenLost();
        EventBus.getDefault().register(bus);
        try {
            // The stub answers with business code 9 and this message, not an HTTP error.
            shop.fail("/storeapi/my", 9, "token失效");
            Got<?> lost = request(api().userInfo());
            assertEquals(Integer.valueOf(9), lost.code);
            assertEquals("token失效", lost.msg);
            assertEquals(1, bus.events.size());

            shop.fail("/storeapi/logout", 3, "账号已冻结");
            Got<HttpResult> refused = request(api().logout());
            assertEquals(Integer.valueOf(3), refused.code);
            assertEquals("账号已冻结", refused.msg);
            assertNull(refused.bean);
            // The count is still 1: code 3 reaches onFail but posts no token-lost event.
            assertEquals(1, bus.events.size());
        } finally {
            // Unregistering in finally keeps the subscriber from receiving events in later tests
            // that share the default bus.
            EventBus.getDefault().unregister(bus);
        }
    }

    @Test
    public void httpErrorsAndRefusedConnectionsReachOnFail() throws Exception {
        // An HTTP 500 reaches onFail with the status itself as the code and a non-null message.
        shop.status("/storeapi/my", 500);
        Got<?> error = request(api().userInfo());
        assertEquals(Integer.valueOf(500), error.code);
        assertNotNull(error.msg);

        // a port held by a socket that does not listen: refused, and no other run can take it meanwhile
        try (java.net.Socket held = new java.net.Socket()) {
            held.bind(new java.net.InetSocketAddress("127.0.0.1", 0));
            Got<?> refused = request(api().getLinkGoodList("http://127.0.0.1:" + held.getLocalPort() + "/storeapi/goods"));
            // A failed connection surfaces as code -1, with the exception text in msg, which names
            // ConnectException.
            assertEquals(Integer.valueOf(-1), refused.code);
            assertTrue(refused.msg, refused.msg.contains("ConnectException"));
        }
    }

    @Test
    public void interceptorSendsTheXxHeadersAndTheStoredTokenOnly() {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", "13800000000");
        request(api().get_code(RetrofitCreator.getInstance().getRequestBody(body)));
        ShopServer.Request sent = shop.lastRequest("/storeapi/sms/send");
        assertEquals("app", sent.header("XX-Device-Type"));
        assertEquals("1.0", sent.header("XX-Api-Version"));
        // With no stored token the query carries no api_token key at all, not an empty one.
        assertFalse(sent.query.containsKey("api_token"));
        assertEquals("13800000000", sent.field("mobile"));

        // Once "api_token" is stored through SPUtil, later requests send it as a query parameter.
        SPUtil.setString(RuntimeEnvironment.getApplication(), "api_token", "tok123");
        request(api().logout());
        assertEquals("tok123", shop.lastRequest("/storeapi/logout").query("api_token"));
    }
}
