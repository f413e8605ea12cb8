/*
 * Checks the category screens against canned answers: the two-level browser, the filtered goods
 * list it opens, and the category search that returns its pick as an activity result. RecyclerView
 * rows are reached through row, which lays the list out at a fixed size so the rows have view
 * holders. Each test seeds its answers before starting a screen and waits for the first load. It
 * then clicks and reads the next started intent, the query of the last request, or the result code
 * and intent.
 */
package com.dranobex.shop.good;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.good.GoodTypeAct;
import com.dranobex.shop.activity.good.GoodTypeFiltrateAct;
import com.dranobex.shop.activity.good.SearchTypeAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Browsing platform categories (GoodTypeAct, started by no code, opened as a host would). */
@RunWith(RobolectricTestRunner.class)
public class GoodTypeTest extends AppTest {

    /**
     * Measures and lays out the list at exactly 480 by 4000 pixels so rows are bound before the
     * lookup. For a position that has no holder, findViewHolderForAdapterPosition returns null,
     * and reading itemView then throws a NullPointerException.
     */
    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void menuSwitchesSubCategoriesAndBannerOrSubCategoryOpensTheFilteredList() {
        // Two top categories: the first has a top banner and one child, the second has only a
        // child. Switching between them also shows whether the banner hides.
        shop.put("/storeapi/goods/cate", "[{\"cid\":1,\"cname\":\"家具\",\"top\":{\"banner\":\"t.png\",\"cid\":1,\"cname\":\"家具\"},"
                + "\"children\":[{\"cid\":11,\"cname\":\"床\"}]},{\"cid\":2,\"cname\":\"电器\",\"children\":[{\"cid\":21,\"cname\":\"电视\"}]}]");
        GoodTypeAct act = start(GoodTypeAct.class);
        RecyclerView grid = act.findViewById(R.id.recyclerView);
        // The grid shows the children of the selected menu entry only, so one item means the first
        // entry, cid 1, is selected.
        waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("床", ((TextView) row(grid, 0).findViewById(R.id.tvName)).getText().toString());
        act.findViewById(R.id.ivTop).performClick();
        // The banner opens with the top entry's cid, 1, not with the child's cid.
        assertEquals(1, shadowOf(act).getNextStartedActivity().getIntExtra("cid", 0));
        row(grid, 0).performClick();
        Intent sub = shadowOf(act).getNextStartedActivity();
        // A child row opens the filtered list with its own cid, 11, and its name as typeName.
        assertEquals(GoodTypeFiltrateAct.class.getName(), sub.getComponent().getClassName());
        assertEquals(11, sub.getIntExtra("cid", 0));
        assertEquals("床", sub.getStringExtra("typeName"));
        // Row 1 of the menu is category 2. The grid swaps to its child, and the banner hides
        // because that entry has no top.
        row(act.findViewById(R.id.rvMenu), 1).performClick();
        assertEquals("电视", ((TextView) row(grid, 0).findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.ivTop).getVisibility());
    }

    @Test
    public void filteredListLoadsByTheSelectedTabAndSortOrder() {
        // One sub-category, 21, which becomes tab index 1; the first tab loads the parent cid 2.
        shop.put("/storeapi/goods/cate/children", "[{\"cid\":21,\"cname\":\"沙发\"}]");
        String list = "{\"pageSize\":10,\"list\":[{\"id\":1,\"title\":\"床\"}]}";
        for (String p : new String[]{"recommend", "sales", "price"}) shop.put("/storeapi/goods/rank/" + p, list);
        GoodTypeFiltrateAct act = start(GoodTypeFiltrateAct.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodTypeFiltrateAct.class).putExtra("cid", 2).putExtra("typeName", "家具"));
        waitUntil(() -> shop.lastRequest("/storeapi/goods/rank/recommend") != null);
        // Children are requested with the cid passed in, 2.
        assertEquals("2", shop.lastRequest("/storeapi/goods/cate/children").query("cid"));
        // The first list load uses the parent cid 2 with type 1 and page 1.
        ShopRequestAssert.query(shop.lastRequest("/storeapi/goods/rank/recommend"), "cid=2", "type=1", "page=1");
        View tabs = act.findViewById(R.id.magicIndicator); // indicator > navigator > scroll > frame > titles
        // Four steps down the first child reach the title container; its child at index 1 is the
        // tab for sub-category 21.
        for (int i = 0; i < 4; i++) tabs = ((ViewGroup) tabs).getChildAt(0);
        ((ViewGroup) tabs).getChildAt(1).performClick();
        // Waiting for a second recommend request separates the tab reload from the first load.
        waitUntil(() -> shop.requests("/storeapi/goods/rank/recommend").size() == 2);
        assertEquals("21", shop.lastRequest("/storeapi/goods/rank/recommend").query("cid"));
        idle();
        act.findViewById(R.id.tv2).performClick();
        waitUntil(() -> shop.lastRequest("/storeapi/goods/rank/sales") != null);
        // Sorting by sales keeps the tab's cid 21 instead of the parent's.
        ShopRequestAssert.query(shop.lastRequest("/storeapi/goods/rank/sales"), "cid=21", "type=1");
        idle();
        act.findViewById(R.id.tv3).performClick();
        waitUntil(() -> shop.lastRequest("/storeapi/goods/rank/price") != null);
        // The price sort also keeps cid 21, and the first tap orders ascending.
        ShopRequestAssert.query(shop.lastRequest("/storeapi/goods/rank/price"), "cid=21", "orderby=asc");
    }

    @Test
    public void categorySearchOfTheOldPublishScreenReturnsThePickedCategoryWith108() {
        shop.put("/storeapi/goods/cate/search/history", "[]");
        // One hit carrying cid 31, a path-like search string and zhima 1, the three values checked
        // in the result intent.
        shop.put("/storeapi/goods/cate/search", "{\"pageSize\":10,\"list\":[{\"cid\":31,\"search\":\"家具/床\",\"zhima\":1}]}");
        SearchTypeAct act = start(SearchTypeAct.class);
        // the history's answer also refills the list: handled before the search is typed
        waitUntil(() -> shop.lastRequest("/storeapi/goods/cate/search/history") != null);
        ((EditText) act.findViewById(R.id.edtSearch)).setText("床");
        RecyclerView list = act.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Setting the text alone triggers the search, with no send action; the request carries the
        // text in its word field.
        assertEquals("床", shop.lastRequest("/storeapi/goods/cate/search").field("word"));
        row(list, 0).performClick();
        // Tapping the hit sets result code 108 and puts the hit's cid, search and zhima into the
        // result intent.
        assertEquals(108, shadowOf(act).getResultCode());
        Intent back = shadowOf(act).getResultIntent();
        assertEquals(31, back.getIntExtra("cid", 0));
        assertEquals("家具/床", back.getStringExtra("search"));
        assertEquals(1, back.getIntExtra("zhima", 0));
    }
}
