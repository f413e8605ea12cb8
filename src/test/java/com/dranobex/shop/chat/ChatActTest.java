/*
 * Exercises the chat screen against a live chat socket server and the shop HTTP server, with the
 * seller logged in through ChatBase. The first test covers opening: the commands sent to the chat
 * server, the first page of twenty history rows, the partner lookup behind the profile button,
 * older rows on pull, and the leave command on pause. The second covers sending text and emoji and
 * refusing empty input. The third covers incoming partner and robot messages, read receipts driven
 * by a second buyer connection, and messages from the seller's own other device.
 */
package com.dranobex.shop.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.R;
import com.dranobex.shop.chat.activity.ChatAct;
import com.dranobex.shop.chat.activity.UserInfoAct;
import com.example.base.utils.SPUtil;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.java_websocket.client.WebSocketClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Opening a chat, text and emoji, partner messages and read receipts (and the commands along them). */
@RunWith(RobolectricTestRunner.class)
public class ChatActTest extends ChatBase {

    @Test
    public void openingLoadsHistoryPartnerButtonOlderOnPullAndLeavesOnPause() {
        // said before the seller logs in, so they are history only: none is pushed to the app while the chat opens
        for (int i = 1; i <= 22; i++) chat.say(i % 2 == 0 ? "seller" : "buyer", i % 2 == 0 ? "buyer" : "seller", "txt", "m" + i);
        // Messages m1 to m22 alternate senders, odd ones from the buyer and even ones from the
        // seller.
        login();
        // The lookup answers uid 7 and shop 0, so the partner has no shop.
        shop.put("/storeapi/user/chat/account", "{\"uid\":7,\"shop_id\":0}");
        ActivityController<ChatAct> c = Robolectric.buildActivity(ChatAct.class, chatIntent("buyer")).setup();
        ChatAct a = c.get();
        // The partner account is held under to_account while the chat is open and is emptied once
        // the screen is destroyed, as checked at the end.
        assertEquals("buyer", SPUtil.getString(a, "to_account", ""));
        waitUntil(() -> chat.lastReceived("chats") != null && chat.lastReceived("enter_chats") != null);
        assertEquals("buyer", chat.lastReceived("chats").getAsJsonObject("data").get("account").getAsString());
        // The first page holds the newest twenty of the twenty-two messages, m3 to m22, oldest
        // first.
        waitUntil(() -> rows(a).size() == 20);
        assertEquals("小买", ((TextView) a.findViewById(R.id.title_name)).getText().toString());
        assertEquals("m3", rows(a).get(0).message.content);
        // fieldType 0 is a partner row and 1 an own row: m3 came from the buyer, m4 from the
        // seller.
        assertEquals(0, rows(a).get(0).fieldType);
        assertEquals(1, rows(a).get(1).fieldType);
        assertEquals("m22", ((TextView) rowView(a, 19, R.id.tvContent)).getText().toString());
        assertTrue(chat.lastReceived("enter_chats") != null);

        // The lookup answers asynchronously, so the profile button is pressed only once uid holds
        // 7 from the answer.
        waitUntil(() -> shop.lastRequest("/storeapi/user/chat/account") != null && a.uid == 7);
        // The lookup sends the partner's chat account under the uid parameter.
        assertEquals("buyer", shop.lastRequest("/storeapi/user/chat/account").query("uid"));
        a.findViewById(R.id.rightLayout).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserInfoAct.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("uid", 0));
        assertTrue(next.getBooleanExtra("isFromChat", false));

        ((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // Pulling down asks for older history with start_id 3, matching m3, the oldest row shown,
        // and a page size of 20; m1 and m2 are put in front.
        waitUntil(() -> rows(a).size() == 22);
        JsonObject more = chat.lastReceived("history_chats").getAsJsonObject("data");
        assertEquals(3, more.get("start_id").getAsInt());
        assertEquals(20, more.get("limit").getAsInt());
        assertEquals("m1", rows(a).get(0).message.content);

        // leave_chats goes out on pause, while the screen still exists; stop and destroy then
        // clear to_account.
        c.pause();
        waitUntil(() -> chat.lastReceived("leave_chats") != null);
        c.stop().destroy();
        assertEquals("", SPUtil.getString(a, "to_account", ""));
        // a customer-service account is not looked up
        ChatAct service = start(ChatAct.class, chatIntent("kefu_service"));
        waitUntil(() -> "kefu_service".equals(((TextView) service.findViewById(R.id.title_name)).getText().toString()));
        // Still only the one lookup made for the buyer.
        assertEquals(1, shop.requests("/storeapi/user/chat/account").size());
    }

    @Test
    public void textAndEmojiAreSentAndShownAndEmptyTextIsRefused() {
        ChatAct a = open(chatIntent("buyer"));
        EditText input = a.findViewById(R.id.edtInput);
        // A send action on empty input is refused with a toast and sends nothing.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("不能发送空消息", ShadowToast.getTextOfLatestToast());
        input.setText("你好");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The text goes out as a send command naming the partner with a txt message, is appended
        // as an own row, and the input is cleared.
        waitUntil(() -> chat.messages().size() == 1);
        assertEquals("buyer", chat.lastReceived("send").getAsJsonObject("data").get("account").getAsString());
        assertEquals("txt", sent().get("type").getAsString());
        assertEquals("你好", sent().get("content").getAsString());
        assertEquals("你好", last(a).message.content);
        assertEquals(1, last(a).fieldType);
        assertEquals("", input.getText().toString());

        a.findViewById(R.id.ivMeme).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.flMeme).getVisibility());
        RecyclerView memes = a.findViewById(R.id.rvMeMe);
        // The emoji grid is measured and laid out by hand so its view holders exist to be tapped.
        memes.measure(0, 0);
        memes.layout(0, 0, 1080, 2000);
        memes.findViewHolderForAdapterPosition(1).itemView.performClick(); // 1: after the header
        memes.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The two taps insert the first and second emoji in order.
        assertEquals("\uD83D\uDE01\uD83D\uDE02", input.getText().toString());
        a.findViewById(R.id.rllDelelt).performClick();
        idle();
        // The delete key removes one whole emoji, both halves of its surrogate pair, leaving only
        // the first.
        assertEquals("\uD83D\uDE01", input.getText().toString());
        // With emoji in the input the panel's own send button shows, and it sends what the input
        // holds.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rtvSendMeme).getVisibility());
        a.findViewById(R.id.rtvSendMeme).performClick();
        waitUntil(() -> chat.messages().size() == 2);
        assertEquals("\uD83D\uDE01", sent().get("content").getAsString());
    }

    @Test
    public void partnerMessagesRobotAnswersReadReceiptsAndOwnOtherDevice() throws Exception {
        ChatAct a = open(chatIntent("buyer"));
        chat.say("buyer", "seller", "txt", "在吗");
        waitUntil(() -> rows(a).size() == 1);
        // A message spoken by the buyer arrives as a partner row, fieldType 0.
        assertEquals(0, last(a).fieldType);
        assertEquals("在吗", ((TextView) rowView(a, 0, R.id.tvContent)).getText().toString());
        // A robot message carries its question list in the extra payload and is shown with
        // fieldType 3.
        chat.say("buyer", "seller", "robot", "", "{\"title\":\"常见问题\",\"list\":[{\"question\":\"包邮吗\",\"answer\":\"包邮\"}]}");
        waitUntil(() -> rows(a).size() == 2);
        assertEquals(3, last(a).fieldType);
        assertEquals("常见问题", ((TextView) rowView(a, 1, R.id.tvRobotTitle)).getText().toString());
        android.widget.LinearLayout questions = rowView(a, 1, R.id.llQuestions);
        // Tapping a question appends its answer as the last row, shown as an own row.
        questions.getChildAt(0).performClick();
        assertEquals("包邮", last(a).message.content);
        assertEquals(1, last(a).fieldType);

        // sent while the buyer is away: unread; the buyer opening the chat marks all read (sync_chat)
        EditText input = a.findViewById(R.id.edtInput);
        input.setText("在的");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> chat.messages().size() == 3);
        // Rows are 在吗, the robot card, its answer, and now this message at row 3; the buyer has no
        // connection yet, so it is unread.
        assertEquals("未读", ((TextView) rowView(a, 3, R.id.tvRead)).getText().toString());
        // The buyer logs in on a socket of its own and enters the chat with the seller, which is
        // what turns row 3 to read.
        WebSocketClient buyer = peer("buyer");
        waitUntil(() -> chat.isLoggedIn("buyer"));
        buyer.send("{\"query\":\"enter_chats\",\"data\":{\"account\":\"seller\"}}");
        waitUntil(() -> last(a).is_read == 1);
        assertEquals("已读", ((TextView) rowView(a, 3, R.id.tvRead)).getText().toString());
        // with the buyer in the chat the next message is read at once (sync_read)
        input.setText("有货");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Five rows now, the last being 有货, already read when it arrives.
        waitUntil(() -> rows(a).size() == 5 && last(a).is_read == 1);

        // the seller's other device sends: mirrored as an own bubble (sync_say)
        WebSocketClient other = peer("seller");
        // A send from a second seller connection reaches the app and becomes the sixth row, shown
        // as own with fieldType 1.
        other.send("{\"query\":\"send\",\"data\":{\"account\":\"buyer\",\"message\":{\"type\":\"video\",\"content\":\"c.png|v.mp4\"}}}");
        waitUntil(() -> rows(a).size() == 6);
        assertEquals("c.png|v.mp4", last(a).message.content);
        assertEquals(1, last(a).fieldType);
        // Both extra sockets are closed so they end with the test.
        buyer.closeBlocking();
        other.closeBlocking();
    }
}
