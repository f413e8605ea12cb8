/*
 * Checks the two picture viewers: a pager that opens at a chosen picture from a list and shows a
 * position counter, and a single-picture viewer. Both get relative urls, and the test waits for a
 * request on that path to see the picture fetched. Each test then closes its screen through
 * ivClose and checks that the activity is finishing.
 */
package com.dranobex.shop.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.good.PicZoomAct;
import com.dranobex.shop.activity.good.PicZoomAct2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Zooming into pictures. */
@RunWith(RobolectricTestRunner.class)
public class PicZoomTest extends AppTest {

    @Test
    public void pagerOpensAtTheTappedPictureCountsPagesAndCloses() {
        // url picks which of the three pictures opens first; here it matches index 1 of
        // bannerList.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PicZoomAct.class).putExtra("url", "p/b.png")
                .putExtra("bannerList", new ArrayList<>(List.of("p/a.png", "p/b.png", "p/c.png")));
        PicZoomAct act = start(PicZoomAct.class, i);
        TextView index = act.findViewById(R.id.tvIndex);
        // The counter is 1-based over the list size, so index 1 of 3 reads 2/3.
        assertEquals("2/3", index.getText().toString());
        ViewPager pager = act.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // The relative url is fetched through the test server, under /p/b.png.
        waitUntil(() -> shop.lastRequest("/p/b.png") != null);
        pager.setCurrentItem(2);
        // The counter follows the page change at once, with no wait, so index 2 reads 3/3.
        assertEquals("3/3", index.getText().toString());
        act.findViewById(R.id.ivClose).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void singlePictureLoadsItsUrlAndCloses() {
        PicZoomAct2 act = start(PicZoomAct2.class, new Intent(RuntimeEnvironment.getApplication(), PicZoomAct2.class).putExtra("url", "chat/x.png"));
        // A single url is fetched under its path, with no list and no counter.
        waitUntil(() -> shop.lastRequest("/chat/x.png") != null);
        act.findViewById(R.id.ivClose).performClick();
        assertTrue(act.isFinishing());
    }
}
