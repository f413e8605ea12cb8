/*
 * Checks that AllGoodCommentListAct loads the comment tags and the shop's comments and lists each
 * review's video and pictures. Tapping a picture must open VideoPicBannerAct at that item. Tapping
 * a tag must reload the comments filtered by that tag's ids. Server answers are set before start,
 * and loading is awaited with waitUntil.
 */
package com.dranobex.shop.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.good.AllGoodCommentListAct;
import com.dranobex.shop.activity.good.VideoPicBannerAct;
import com.dranobex.shop.bean.good.BannerPicBean;
import com.example.base.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The shop's reviews, with tag filters, and their pictures and video in VideoPicBannerAct. */
@RunWith(RobolectricTestRunner.class)
public class GoodCommentTest extends AppTest {

    /**
     * Lays the list out at a fixed 480x4000 so holders are bound, then returns the item view; it
     * throws NullPointerException if the position is not laid out.
     */
    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void reviewsLoadFilterByTagAndOpenTheirPicturesAndVideo() {
        shop.put("/storeapi/shop/goods/comment/tags", "[{\"id\":0,\"tag_name\":\"全部\"},{\"id\":1,\"tag_name\":\"好\",\"ids\":\"1,2\"}]");
        shop.put("/storeapi/shop/goods/comments", "{\"pageSize\":10,\"list\":[{\"id\":5,\"nickname\":\"小明\",\"content\":\"很好\","
                + "\"video_url\":\"video/1.mp4\",\"video_cover\":\"video/1.png\",\"images\":[\"c/1.png\"],\"goods_title\":\"轮椅\"}]}");
        AllGoodCommentListAct act = start(AllGoodCommentListAct.class,
                new Intent(RuntimeEnvironment.getApplication(), AllGoodCommentListAct.class).putExtra("shop_id", 3));
        RecyclerView list = act.findViewById(R.id.recyclerView);
        TagFlowLayout tags = act.findViewById(R.id.flowLayout);
        // Two tags are expected: 全部 with id 0 and no ids, and 好 with ids "1,2".
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && tags.getChildCount() == 2);
        assertEquals("3", shop.lastRequest("/storeapi/shop/goods/comments").query("shop_id"));
        // The first load carries shop_id 3 and no tag_ids.
        assertNull(shop.lastRequest("/storeapi/shop/goods/comments").query("tag_ids"));
        View review = row(list, 0);
        assertEquals("很好", ((TextView) review.findViewById(R.id.tvComment)).getText().toString());
        RecyclerView pictures = review.findViewById(R.id.recyclerView);
        // The review has one video and one image, and the pictures list holds both, so its count
        // is 2.
        assertEquals(2, pictures.getAdapter().getItemCount());
        row(pictures, 1).findViewById(R.id.ivGood).performClick();
        Intent banner = shadowOf(act).getNextStartedActivity();
        assertEquals(VideoPicBannerAct.class.getName(), banner.getComponent().getClassName());
        // Tapping position 1 passes index 1 and the items list, where item 0 is the video and item
        // 1 is the picture.
        assertEquals(1, banner.getIntExtra("index", 0));
        List<BannerPicBean> items = (List<BannerPicBean>) banner.getSerializableExtra("items");
        assertTrue(items.get(0).isVideo);
        assertEquals("video/1.mp4", items.get(0).video_url);
        assertEquals("c/1.png", items.get(1).images);
        // Tapping the second tag reloads with its ids string as tag_ids.
        tags.getChildAt(1).performClick();
        waitUntil(() -> "1,2".equals(shop.lastRequest("/storeapi/shop/goods/comments").query("tag_ids")));
        VideoPicBannerAct viewer = start(VideoPicBannerAct.class, banner);
        // The viewer shows index plus one over the total, so index 1 of 2 items reads 2/2.
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tvIndex)).getText().toString());
    }
}
