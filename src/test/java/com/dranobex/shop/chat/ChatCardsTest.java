/*
 * Covers the structured messages the chat screen sends. Goods cards come from the shop's goods
 * picker or are prefilled from the opening intent, orders are chosen from a bottom sheet, and a
 * place is found by address search. Each test opens the chat with the seller logged in and reaches
 * the feature through a plus-panel tile or the card. Where there is a picker screen, the test
 * walks it and feeds its result back with receiveResult. It then checks both the JSON sent over
 * the socket and the row added to the adapter. openShopChat gives the partner shop 8, so requests
 * can be checked for that shop_id.
 */
package com.dranobex.shop.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.R;
import com.dranobex.shop.bean.map.MapBean;
import com.dranobex.shop.chat.activity.ChatAct;
import com.dranobex.shop.chat.activity.ChatSelectGoodAct;
import com.dranobex.shop.chat.activity.MapPoiSearchAct2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

/** Goods cards (ChatSelectGoodAct, the pre-filled card), orders in chat, location. */
@RunWith(RobolectricTestRunner.class)
public class ChatCardsTest extends ChatBase {

    /** The chat with a partner whose shop is 8. */
    private ChatAct openShopChat(Intent intent) {
        // The lookup answers shop 8, and the wait makes sure shop_id is set before any tile needs
        // it.
        shop.put("/storeapi/user/chat/account", "{\"uid\":7,\"shop_id\":8}");
        ChatAct a = open(intent);
        waitUntil(() -> a.shop_id == 8);
        return a;
    }

    private static View row(RecyclerView rv, int pos) {
        // The list is laid out on a 1080 by 1800 area so the row at pos has a view holder to
        // click.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1800);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static Dialog sheet() {
        Dialog last = null;
        // Keeps the last bottom sheet among the shown dialogs; the order test opens the sheet
        // twice and needs the second one.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof BottomSheetDialog) last = d;
        return last;
    }

    @Test
    public void goodsPickedInChatSelectGoodActAreSentAsCard() {
        ChatAct a = openShopChat(chatIntent("buyer"));
        tile(a, "商品");
        // The goods tile starts ChatSelectGoodAct for a result with request code 5, passing the
        // partner's shop 8 and account.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ChatSelectGoodAct.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(5, pick.requestCode);
        assertEquals(8, pick.intent.getIntExtra("shop_id", 0));
        assertEquals("buyer", pick.intent.getStringExtra("to_account"));

        // An empty list comes first, to check the empty toast and that the list request carries
        // shop_id 8.
        shop.put("/storeapi/chat/shop/goods", "{\"list\":[]}");
        ChatSelectGoodAct select = start(ChatSelectGoodAct.class, pick.intent);
        waitUntil(() -> "暂无商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("8", shop.lastRequest("/storeapi/chat/shop/goods").query("shop_id"));
        // A single goods item is returned for the search, and the request carries the typed
        // keywords.
        shop.put("/storeapi/chat/shop/goods", "{\"list\":[{\"goods_id\":11,\"goods_type\":1,\"goods_title\":\"相机\","
                + "\"goods_cover\":\"c.png\",\"goods_deposit\":\"20\",\"goods_price\":\"2000\"}]}");
        EditText search = select.findViewById(R.id.edtSearch);
        search.setText("相机");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = select.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("相机", shop.lastRequest("/storeapi/chat/shop/goods").query("keywords"));
        row(list, 0).performClick();
        // Tapping the row finishes the picker with result code 1000 and the chosen goods in its
        // result intent.
        assertEquals(1000, shadowOf(select).getResultCode());
        assertTrue(select.isFinishing());

        // The picker's result is handed back to the chat screen under the same intent, and it is
        // sent as a goods card holding the picked fields.
        shadowOf(a).receiveResult(pick.intent, 1000, shadowOf(select).getResultIntent());
        waitUntil(() -> sent() != null);
        assertEquals("goods", sent().get("type").getAsString());
        JsonObject card = sent().getAsJsonObject("data");
        assertEquals(11, card.get("goods_id").getAsInt());
        assertEquals("相机", card.get("goods_title").getAsString());
        assertEquals("20", card.get("goods_deposit").getAsString());
        assertEquals("相机", last(a).message.goodData.goods_title);
    }

    @Test
    public void prefilledGoodsCardAsksTheRobotSendsOnTapAndHidesAfter5s() {
        // The extras describe one goods item that the chat screen shows as a tappable card.
        Intent intent = chatIntent("buyer").putExtra("isSendGoodInfo", true).putExtra("goodId", 12).putExtra("goodType", 2)
                .putExtra("goodName", "镜头").putExtra("goodCover", "l.png").putExtra("good_deposit", "0").putExtra("good_price", "300");
        shop.put("/storeapi/user/chat/account", "{\"uid\":7,\"shop_id\":8}");
        login();
        ChatAct a = start(ChatAct.class, intent);
        View card = a.findViewById(R.id.llGoodInfo);
        // the card hides itself 5 s after the screen opens: checked before a wait moves the clock on
        assertEquals(View.VISIBLE, card.getVisibility());
        // With a prefilled card the screen also sends a robot command naming the partner and
        // carrying the api_token set by login.
        waitUntil(() -> a.shop_id == 8 && chat.lastReceived("robot") != null);
        JsonObject robot = chat.lastReceived("robot").getAsJsonObject("data");
        assertEquals("buyer", robot.get("account").getAsString());
        assertEquals("t", robot.get("api_token").getAsString());
        // Tapping the card hides it and sends it as goods, built from the intent's goodId 12 and
        // good_price 300.
        card.performClick();
        assertEquals(View.GONE, card.getVisibility());
        waitUntil(() -> sent() != null);
        assertEquals(12, sent().getAsJsonObject("data").get("goods_id").getAsInt());
        assertEquals("300", sent().getAsJsonObject("data").get("goods_price").getAsString());
        assertEquals("镜头", last(a).message.goodData.goods_title);

        // A second opening with the same intent, left untapped, shows the card hiding itself after
        // five simulated seconds.
        ChatAct again = start(ChatAct.class, intent);
        View card2 = again.findViewById(R.id.llGoodInfo);
        assertEquals(View.VISIBLE, card2.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, card2.getVisibility());
    }

    @Test
    public void orderSheetListsPartnerShopOrdersAndSendsThePickedOne() {
        ChatAct a = openShopChat(chatIntent("buyer"));
        // No orders at first, to check the empty state and the close button.
        shop.put("/storeapi/chat/shop/orders", "{\"list\":[]}");
        tile(a, "订单");
        waitUntil(() -> shop.lastRequest("/storeapi/chat/shop/orders") != null);
        assertEquals("8", shop.lastRequest("/storeapi/chat/shop/orders").query("shop_id"));
        Dialog empty = sheet();
        // The sheet fills asynchronously, so the empty view is waited for.
        waitUntil(() -> empty.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.ivDelect).performClick();
        assertFalse(empty.isShowing());

        // One order, id 5, whose buttons have send set to 1; it answers the second opening of the
        // sheet.
        shop.put("/storeapi/chat/shop/orders", "{\"list\":[{\"id\":5,\"order_no\":\"NO5\",\"status_msg\":\"待发货\",\"order_amount\":\"99\","
                + "\"goods\":[{\"goods_name\":\"相机\",\"goods_cover\":\"c.png\"}],\"buttons\":{\"send\":1,\"express\":0}}]}");
        // The first sheet's dismissal settles before the tile is tapped again.
        idle();
        tile(a, "订单");
        Dialog sheet = sheet();
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Sending from the row closes the sheet and sends an order message.
        row(list, 0).findViewById(R.id.rtvSend).performClick();
        assertFalse(sheet.isShowing());
        waitUntil(() -> sent() != null);
        assertEquals("order", sent().get("type").getAsString());
        JsonObject order = sent().getAsJsonObject("data");
        assertEquals(5, order.get("order_id").getAsInt());
        // uid 3 is the seller's own uid set by login, not the partner's 7.
        assertEquals(3, order.get("uid").getAsInt());
        assertEquals("NO5", order.get("order_no").getAsString());
        // The order's buttons object is sent under the key button.
        assertEquals(1, order.getAsJsonObject("button").get("send").getAsInt());
        assertEquals("相机", order.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_name").getAsString());
        assertEquals("NO5", last(a).message.orderData.order_no);
        // Row 0 is the order message, the first row in this chat, and its send button is visible.
        assertEquals(View.VISIBLE, rowView(a, 0, R.id.rtvOrderSend).getVisibility());
    }

    @Test
    public void placeFoundInMapPoiSearchAct2IsSentAsLocation() throws Exception {
        ChatAct a = open(chatIntent("buyer"));
        // Location permissions are granted beforehand, so the tile goes straight to the map
        // search.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        tile(a, "位置");
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MapPoiSearchAct2.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.requestCode);

        MapPoiSearchAct2 map = start(MapPoiSearchAct2.class, pick.intent);
        EditText search = map.findViewById(R.id.edtSearch);
        // Searching with empty text is refused with a toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入地点", ShadowToast.getTextOfLatestToast());
        // A single place is built for the map screen's own Geocoder, reached through its private
        // geocoder field, so the search returns it without a network.
        Address place = new Address(Locale.CHINA);
        place.setLongitude(116.4);
        place.setLatitude(39.9);
        place.setAdminArea("北京市");
        place.setLocality("北京市");
        place.setFeatureName("天安门");
        place.setThoroughfare("长安街");
        Field f = MapPoiSearchAct2.class.getDeclaredField("geocoder");
        f.setAccessible(true);
        shadowOf((Geocoder) f.get(map)).setFromLocation(Arrays.asList(place));
        search.setText("天安门");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = map.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        // Picking the row finishes with result 1000 and a MapBean named after the feature.
        assertEquals(1000, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("天安门", ((MapBean) result.getSerializableExtra("mapBean")).name);

        shadowOf(a).receiveResult(pick.intent, 1000, result);
        waitUntil(() -> sent() != null);
        // The loc message takes its title from the feature name and its address from locality plus
        // thoroughfare, 北京市 followed by 长安街. Its lng is 116.4, and its image is the url the map
        // screen put in its result.
        assertEquals("loc", sent().get("type").getAsString());
        JsonObject loc = sent().getAsJsonObject("data");
        assertEquals("天安门", loc.get("title").getAsString());
        assertEquals("北京市长安街", loc.get("address").getAsString());
        assertEquals(116.4, loc.get("lng").getAsDouble(), 1e-9);
        assertEquals(result.getStringExtra("url"), loc.get("image").getAsString());
        assertEquals("天安门", last(a).message.locationData.title);
    }
}
