/*
 * Exercises the goods search screen and its results screen against canned server answers, checking
 * the requests they send and the intents they start. The first test seeds a token, the history
 * answer and the hot-word answer before starting the screen. It waits for both tag lists to fill,
 * then runs an empty send, history clearing, a trimmed send and a hot-word tap. The order matters
 * because each step reads the next started intent or the latest request. The second test checks
 * that each sort tab queries its own rank endpoint, and that a second tap on the price tab
 * reverses the order.
 */
package com.dranobex.shop.good;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.good.SearchAct2;
import com.dranobex.shop.activity.good.SearchResultAct2;
import com.example.base.utils.SPUtil;
import com.example.base.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Searching goods (SearchAct2, started by no code, opened as a host would, with shop_id). */
@RunWith(RobolectricTestRunner.class)
public class GoodSearchTest extends AppTest {

    @Test
    public void searchSendsTheWordToHistoryAndOpensResultsAndClearsHistory() {
        // Seeded before start, like every canned answer below, because the screen loads its lists
        // while it opens.
        SPUtil.setString(RuntimeEnvironment.getApplication(), "api_token", "t");
        shop.put("/storeapi/search/history", "[{\"word\":\"轮椅\"}]");
        shop.put("/storeapi/search/hot", "[{\"word\":\"拐杖\"}]");
        // shop_id 7 goes in as an extra; the results intent checked later must pass on this same
        // 7.
        SearchAct2 act = start(SearchAct2.class, new Intent(RuntimeEnvironment.getApplication(), SearchAct2.class).putExtra("shop_id", 7));
        TagFlowLayout history = act.findViewById(R.id.flowLayout);
        // Each list holds one tag, from the one-entry history and hot answers. Waiting on both
        // means the later tap on the hot word never meets an empty layout.
        waitUntil(() -> history.getChildCount() == 1 && ((TagFlowLayout) act.findViewById(R.id.flowLayout2)).getChildCount() == 1);
        EditText edt = act.findViewById(R.id.edtSearch);
        // With the box still empty, the send action only raises a toast and starts nothing. So the
        // next started intent read below comes from the real search.
        edt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // A null body still answers the clean call; after it, the screen hides the whole history
        // block rather than just emptying it.
        shop.put("/storeapi/search/history/clean", null);
        act.findViewById(R.id.ivClearHistory).performClick();
        waitUntil(() -> act.findViewById(R.id.llHistorySearch).getVisibility() == View.GONE);
        // Exactly one clean request is expected for the one click.
        assertEquals(1, shop.requests("/storeapi/search/history/clean").size());
        // The word is padded with spaces; the word passed on must arrive trimmed to the single
        // character.
        edt.setText(" 床 ");
        edt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals("床", next.getStringExtra("word"));
        assertEquals(7, next.getIntExtra("shop_id", 0));
        // The history add is sent after the results screen is started and may land later, so the
        // test polls for it instead of reading it at once.
        waitUntil(() -> shop.lastRequest("/storeapi/search/history/add") != null);
        assertEquals("床", shop.lastRequest("/storeapi/search/history/add").field("word"));
        ((TagFlowLayout) act.findViewById(R.id.flowLayout2)).getChildAt(0).performClick();
        // Tapping the first hot tag searches by its word directly and passes it to the next screen
        // without any typing.
        assertEquals("拐杖", shadowOf(act).getNextStartedActivity().getStringExtra("word"));
    }

    @Test
    public void resultsLoadByRecommendSalesAndPriceBothWays() {
        // One item is enough, because the wait below keys on the adapter reaching a count of 1.
        String list = "{\"pageSize\":10,\"list\":[{\"id\":1,\"title\":\"床\"}]}";
        // All three rank endpoints get the same one-item page, so any tab can load.
        for (String p : new String[]{"recommend", "sales", "price"}) shop.put("/storeapi/goods/rank/" + p, list);
        SearchResultAct2 act = start(SearchResultAct2.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultAct2.class).putExtra("word", "床"));
        waitUntil(() -> ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        // Opened with only a word, the first load goes to recommend on page 1, with cid and
        // shop_id defaulting to 0 and type 3.
        ShopRequestAssert.query(shop.lastRequest("/storeapi/goods/rank/recommend"), "cid=0", "word=床", "page=1", "shop_id=0", "type=3");
        act.findViewById(R.id.tv2).performClick();
        waitUntil(() -> shop.lastRequest("/storeapi/goods/rank/sales") != null);
        ShopRequestAssert.query(shop.lastRequest("/storeapi/goods/rank/sales"), "word=床", "type=3");
        // The pause between tabs lets work from the previous load run before the next tap.
        idle();
        act.findViewById(R.id.tv3).performClick();
        waitUntil(() -> shop.lastRequest("/storeapi/goods/rank/price") != null);
        // The first tap on the price tab sorts ascending.
        assertEquals("asc", shop.lastRequest("/storeapi/goods/rank/price").query("orderby"));
        idle();
        act.findViewById(R.id.tv3).performClick();
        // A second tap on the same tab sends a second price request, now descending. Counting to 2
        // tells it apart from the first.
        waitUntil(() -> shop.requests("/storeapi/goods/rank/price").size() == 2);
        assertEquals("desc", shop.lastRequest("/storeapi/goods/rank/price").query("orderby"));
    }
}
