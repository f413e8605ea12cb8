/*
 * Tests of the system notices shown under the message tab, the detail screen and the unread badge
 * on the main tab bar. notices() stubs the list and unread count, shows the tab's notice page,
 * waits until both rows have loaded, and stores the activity and the message fragment's view in
 * fields. badge() and the tests read those fields afterwards, so notices() must run first. The
 * detail test starts NoticeDetailAct directly with an id extra.
 */
package com.dranobex.shop.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.MainActivity;
import com.dranobex.shop.activity.user.NoticeDetailAct;
import com.dranobex.shop.fragment.main.FrNotice;
import com.dranobex.shop.fragment.main.MessageFr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The notices of the 消息 tab (MessageFr, FrNotice), NoticeDetailAct and the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends AccountBase {

    /**
     * Two notices: id 11 is plain, and id 12 carries an extra with display 1 and a button name.
     * The tests expect tapping 12 to only mark it read, while tapping 11 opens its detail.
     */
    private static final String LIST = "{\"pageSize\":10,\"list\":[{\"id\":11,\"title\":\"审核通过\",\"content\":\"店铺已开通\",\"created_at\":\"2026-12-01\"},"
            + "{\"id\":12,\"title\":\"新品上架\",\"extra\":{\"id\":3,\"name\":\"去看看\",\"display\":1}}]}";

    /**
     * Set by notices() and read by badge() and the tests; null until notices() has run.
     */
    private MainActivity a;
    private View message;

    /** Main with the 消息 tab shown on its notices, once the list has loaded. */
    private RecyclerView notices(int unread) {
        shop.put("/storeapi/sysmsg/index", LIST);
        shop.put("/storeapi/sysmsg/count", "{\"count\":" + unread + "}");
        a = main();
        click(a, R.id.rbMessage);
        // The message fragment is found by type among the attached fragments. If there are
        // several, the last one wins; if none, message stays null and the next line fails.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof MessageFr) message = f.getView();
        click(message.findViewById(R.id.tvTabNotice));
        // The list request is asynchronous, so the test waits for the request and then for the
        // adapter to hold both rows before handing the list back.
        waitUntil(() -> shop.lastRequest("/storeapi/sysmsg/index") != null);
        RecyclerView list = message.findViewById(R.id.flNotice).findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    /**
     * The badge is on MainActivity's tab bar, not inside the message fragment.
     */
    private TextView badge() { return a.findViewById(R.id.rtvMessageCount); }

    @Test
    public void noticesListTapToReadAndOpenAndSwipeToDelete() {
        RecyclerView list = notices(3);
        // The first load asks for page 1.
        assertEquals("1", shop.lastRequest("/storeapi/sysmsg/index").query("page"));
        assertTrue(texts(row(list, 0)).contains("审核通过|"));
        clearStarted();
        // The load count is taken before the tap so the later wait can tell that reading a notice
        // reloads the list.
        int loads = shop.requests("/storeapi/sysmsg/index").size();
        click(row(list, 0).findViewById(R.id.llBody));
        waitUntil(() -> shop.lastRequest("/storeapi/sysmsg/read/11") != null);
        Intent detail = started();
        assertEquals(NoticeDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(11, detail.getIntExtra("id", 0));
        // Reading notice 11 triggers a new list request, seen as the request count passing the
        // earlier value.
        waitUntil(() -> shop.requests("/storeapi/sysmsg/index").size() > loads);
        click(row(list, 1).findViewById(R.id.llBody));
        waitUntil(() -> shop.lastRequest("/storeapi/sysmsg/read/12") != null);
        // Tapping notice 12 marks it read but opens no screen, even though it has an extra.
        assertEquals(null, started());
        click(row(list, 1).findViewById(R.id.tvDelect));
        waitUntil(() -> shop.lastRequest("/storeapi/sysmsg/destroy/12") != null);
    }

    @Test
    public void theBadgeShowsTheUnreadCountAndClearsWhenAllAreDeleted() {
        // An unread count of 120 is over the cap, so both the tab badge and the tab's own counter
        // show "99+".
        notices(120);
        waitUntil(() -> badge().getVisibility() == View.VISIBLE);
        assertEquals("99+", badge().getText().toString());
        assertEquals("99+", ((TextView) message.findViewById(R.id.tvNoticeCount)).getText().toString());
        click(message.findViewById(R.id.rightLayout));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // In the dialog behind rightLayout, rb1 chooses "delete all" and rb2 chooses "mark all
        // read". Each is confirmed with tvOK and sends destroy/all or read/all.
        click(dialog.findViewById(R.id.rb1));
        click(dialog.findViewById(R.id.tvOK));
        waitUntil(() -> shop.lastRequest("/storeapi/sysmsg/destroy/all") != null);
        // Once all are deleted the badge is hidden (GONE, not just empty) and the list adapter is
        // left with 0 rows.
        waitUntil(() -> badge().getVisibility() == View.GONE);
        RecyclerView list = message.findViewById(R.id.flNotice).findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
        click(message.findViewById(R.id.rightLayout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rb2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK));
        waitUntil(() -> shop.lastRequest("/storeapi/sysmsg/read/all") != null);
    }

    @Test
    public void noticeDetailShowsTheNoticeAndItsButton() {
        // The detail stub has content and an extra with display 1, which should make the button
        // visible with the extra's name as its text.
        shop.put("/storeapi/sysmsg/detail/12", "{\"title\":\"新品上架\",\"created_at\":\"2026-12-02\",\"content\":\"快来看\",\"extra\":{\"name\":\"去看看\",\"display\":1}}");
        NoticeDetailAct d = start(NoticeDetailAct.class, new Intent(app(), NoticeDetailAct.class).putExtra("id", 12));
        waitUntil(() -> "新品上架".equals(((TextView) d.findViewById(R.id.tvTitle)).getText().toString()));
        assertEquals("2026-12-02", ((TextView) d.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("快来看", ((TextView) d.findViewById(R.id.tvContent)).getText().toString());
        // The submit button's text comes from extra.name, not from a fixed label.
        assertEquals("去看看", ((TextView) d.findViewById(R.id.btSubmit)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.btSubmit).getVisibility());
    }
}
