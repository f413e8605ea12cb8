/*
 * Starts the chat module's secondary screens under Robolectric and checks what they show and what
 * they start. UserInfoAct is filled from /storeapi/person/data, and VideoShowAct is opened from a
 * video bubble. NoticeListAct and TestCameraAct are started directly. Server answers are set on
 * shop before each screen starts, and asynchronous loading is awaited with waitUntil.
 */
package com.dranobex.shop.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.R;
import com.dranobex.shop.chat.activity.ChatAct;
import com.dranobex.shop.chat.activity.NoticeListAct;
import com.dranobex.shop.chat.activity.TestCameraAct;
import com.dranobex.shop.chat.activity.UserInfoAct;
import com.dranobex.shop.chat.activity.VideoShowAct;
import com.example.base.view.ItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JzvdStd;

/** Partner profile (UserInfoAct), VideoShowAct (from a video bubble), NoticeListAct, TestCameraAct. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest extends ChatBase {

    /**
     * The cast throws ClassCastException if the id does not name a TextView in the activity's
     * layout.
     */
    private static String text(android.app.Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void userInfoShowsPartnerProfileAndClosesOrToastsRefusal() {
        // srrz_status 1 must show rtvYes and hide rtvNo, age 3 becomes 租龄：3年, and the three counts
        // fill the right-hand text of their ItemViews.
        shop.put("/storeapi/person/data", "{\"avatar\":\"a.png\",\"nickname\":\"小买\",\"srrz_status\":1,\"age\":3,"
                + "\"order_paid_nums\":5,\"order_refund_nums\":1,\"rent_nums\":2}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoAct.class).putExtra("isFromChat", true).putExtra("uid", 7);
        UserInfoAct a = start(UserInfoAct.class, intent);
        waitUntil(() -> "小买".equals(text(a, R.id.tvUserName)));
        // The uid extra 7 must reach the request as the uid query parameter.
        assertEquals("7", shop.lastRequest("/storeapi/person/data").query("uid"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rtvYes).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rtvNo).getVisibility());
        assertEquals("租龄：3年", text(a, R.id.tvAge));
        assertEquals("5", ((ItemView) a.findViewById(R.id.IVOrderNums)).tvRight.getText().toString());
        assertEquals("1", ((ItemView) a.findViewById(R.id.IVRefundOrderNums)).tvRight.getText().toString());
        assertEquals("2", ((ItemView) a.findViewById(R.id.IVRentNums)).tvRight.getText().toString());
        a.findViewById(R.id.rtvSubmit).performClick();
        assertTrue(a.isFinishing());

        // After the endpoint is set to fail with code 3, a fresh start with the same intent must
        // toast the server's message.
        shop.fail("/storeapi/person/data", 3, "用户不存在");
        start(UserInfoAct.class, intent);
        waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void videoBubbleOpensVideoShowActPlayingItUntilClosed() {
        ChatAct chatAct = open(chatIntent("buyer"));
        // The bubble's content is "cover|video"; the click passes both halves on unchanged as the
        // cover and url extras, still relative.
        chat.say("buyer", "seller", "video", "upload/1/v.mp4.png|upload/1/v.mp4");
        waitUntil(() -> rows(chatAct).size() == 1);
        rowView(chatAct, 0, R.id.flVideo).performClick();
        Intent next = shadowOf(chatAct).getNextStartedActivity();
        assertEquals(VideoShowAct.class.getName(), next.getComponent().getClassName());
        assertEquals("upload/1/v.mp4", next.getStringExtra("url"));
        assertEquals("upload/1/v.mp4.png", next.getStringExtra("cover"));

        VideoShowAct video = start(VideoShowAct.class, next);
        JzvdStd player = video.findViewById(R.id.videoView);
        // VideoShowAct prefixes the relative url with shop.url() before giving it to the JzvdStd
        // player, and it hides the fullscreen button.
        assertEquals(shop.url() + "/upload/1/v.mp4", player.jzDataSource.getCurrentUrl().toString());
        assertEquals(View.GONE, player.fullscreenButton.getVisibility());
        video.findViewById(R.id.ivClose).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void noticeListAndTestCameraStartAsTheHostWould() {
        NoticeListAct notices = start(NoticeListAct.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        // RecyclerView binds holders only during layout, so it is measured and laid out at
        // 1080x4000. Without that, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(4, list.getAdapter().getItemCount());
        // Of the four rows, the first has view type 0 and the last has view type 1.
        assertEquals(0, list.getAdapter().getItemViewType(0));
        assertEquals(1, list.getAdapter().getItemViewType(3));
        assertTrue(list.findViewHolderForAdapterPosition(3) != null);
        // TestCameraAct only has to start without finishing itself.
        assertFalse(start(TestCameraAct.class).isFinishing());
    }
}
