/*
 * Exercises MyShopAct both as the current user's own shop and as another shop. shop() stubs the
 * info and the first goods page for an id, starts the screen and waits until the name and one
 * goods row are shown. With user(1, 42) set, shop 42 shows as the own shop: distance, comments,
 * follow and recommendations are hidden, goods tabs reload with an orderby, and categories open
 * ShopTypeGoodAct. Shop 7 shows as another shop, loads recommendations, hands the route to a map
 * app when one is installed and opens comments. A shop that fails to load shows the empty view.
 */
package com.dranobex.shop.shop;

import static com.dranobex.shop.shop.OpenShopTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.good.AllGoodCommentListAct;
import com.dranobex.shop.activity.good.ShopTypeGoodAct;
import com.dranobex.shop.activity.shop.MyShopAct;
import com.dranobex.shop.stub.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My shop and another shop (goods tabs, categories, recommendations, the map app, comments). */
@RunWith(RobolectricTestRunner.class)
public class MyShopTest extends AppTest {

    /**
     * A single goods row with pageSize 10, so the first page already ends the list; the other-shop
     * test relies on that to see recommendations load.
     */
    private static final String GOODS = "{\"pageSize\":10,\"list\":[{\"title\":\"鞋子\",\"price_min\":\"9.9\"}]}";

    /**
     * Both stubs are registered before start so the first loads get them; waiting on the name and
     * one goods row means both the info and goods requests were answered.
     */
    private MyShopAct shop(int id, String info) {
        shop.put("/storeapi/shop/" + id, info);
        shop.put("/storeapi/shop/goods/" + id, GOODS);
        MyShopAct act = start(MyShopAct.class, new Intent(RuntimeEnvironment.getApplication(), MyShopAct.class).putExtra("shop_id", id));
        waitUntil(() -> ((TextView) act.findViewById(R.id.tvShopName)).getText().length() > 0
                && ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        return act;
    }

    /**
     * Depth-first search returning the first TextView whose text equals text exactly, or null; it
     * reaches the indicator tabs by their labels.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Scans every recorded goods request for shop 42 and returns the first whose orderby equals
     * the argument, or null; goods("") matches the default load, which sends an empty orderby.
     */
    private static ShopServer.Request goods(String orderby) {
        for (ShopServer.Request r : shop.requests("/storeapi/shop/goods/42")) if (orderby.equals(r.query("orderby"))) return r;
        return null;
    }

    @Test
    public void myShopShowsItsInfoGoodsTabsAndCategoriesWhichOpenTheirGoods() {
        user(1, 42);
        MyShopAct act = shop(42, "{\"shop_name\":\"小店\",\"type\":1,\"order_nums\":\"7\",\"attention_nums\":\"3\",\"distance\":\"1.5\"}");
        assertEquals("我的店铺", text(act, R.id.title_name));
        assertEquals("个人", text(act, R.id.rtvType));
        assertEquals("订单数: 7", text(act, R.id.tvOrderAmount));
        for (int id : new int[]{R.id.rtvDistance, R.id.rtvShopComment, R.id.rtvAttentionShop, R.id.llrecommend})
            assertEquals(View.GONE, act.findViewById(id).getVisibility());
        // The default tab's first load asks for page 1.
        assertEquals("1", goods("").query("page"));
        assertNull("no recommendations in my own shop", shop.lastRequest("/storeapi/goods/rank/recommend"));
        View magic = act.findViewById(R.id.magicIndicator);
        withText(magic, "最受欢迎").performClick();
        waitUntil(() -> goods("hot") != null);
        // The category reply must be stubbed before the tab click that requests it.
        shop.put("/storeapi/shop/goods/cate", "[{\"cid\":5,\"cname\":\"鞋\",\"goods_num\":3}]");
        withText(magic, "分类查看").performClick();
        RecyclerView types = act.findViewById(R.id.rvType);
        waitUntil(() -> types.getAdapter().getItemCount() == 1);
        assertEquals("42", shop.lastRequest("/storeapi/shop/goods/cate").query("shop_id"));
        clickItem(types, 0);
        assertEquals("鞋 (3)", ((TextView) types.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        Intent i = next(act, ShopTypeGoodAct.class);
        assertEquals(42, i.getIntExtra("shop_id", 0));
        assertEquals(5, i.getIntExtra("shop_cid", 0));
        // ShopTypeGoodAct reads the same goods path, filtered by shop_cid, so the reply is stubbed
        // again for that screen.
        shop.put("/storeapi/shop/goods/42", GOODS);
        ShopTypeGoodAct typed = start(ShopTypeGoodAct.class, i);
        waitUntil(() -> ((RecyclerView) typed.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        assertEquals("鞋", text(typed, R.id.title_name));
        assertEquals("5", shop.lastRequest("/storeapi/shop/goods/42").query("shop_cid"));
    }

    @Test
    public void anotherShopRecommendsOnceGoodsRunOutHandsTheRouteToTheMapAppAndOpensComments() {
        user(1, 42);
        // Stored before the screen starts; the comment button is then clicked later in this test.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putInt("show_comment", 1).commit();
        shop.put("/storeapi/goods/rank/recommend", GOODS);
        MyShopAct act = shop(7, "{\"shop_name\":\"邻店\",\"type\":2,\"distance\":\"1.5\",\"address\":\"北山街\",\"fh_lat\":\"30.26\",\"fh_lng\":\"120.15\"}");
        assertEquals("商家店铺", text(act, R.id.title_name));
        assertEquals("企业", text(act, R.id.rtvType));
        assertEquals("1.5km", text(act, R.id.rtvDistance));
        waitUntil(() -> act.findViewById(R.id.rvRecommend).getVisibility() == View.VISIBLE);
        assertEquals("1", shop.lastRequest("/storeapi/goods/rank/recommend").query("page"));
        click(act, R.id.rtvDistance);
        // With no map package installed, the distance button only shows a toast.
        assertEquals("没有安装高德地图客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo map = new PackageInfo();
        // Registering a package with this name in the shadow package manager makes the second
        // click start the route instead.
        map.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        click(act, R.id.rtvDistance);
        Intent route = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The route goes out as ACTION_VIEW with the androidamap scheme, with dlat and dlon taken
        // from fh_lat and fh_lng and dname taken from address.
        assertEquals("androidamap", route.getData().getScheme());
        assertEquals("30.26", route.getData().getQueryParameter("dlat"));
        assertEquals("120.15", route.getData().getQueryParameter("dlon"));
        assertEquals("北山街", route.getData().getQueryParameter("dname"));
        click(act, R.id.rtvShopComment);
        Intent comments = next(act, AllGoodCommentListAct.class);
        assertEquals(7, comments.getIntExtra("shop_id", 0));
        start(AllGoodCommentListAct.class, comments);
        waitUntil(() -> shop.lastRequest("/storeapi/shop/goods/comments") != null);
        assertEquals("7", shop.lastRequest("/storeapi/shop/goods/comments").query("shop_id"));
    }

    @Test
    public void aShopThatFailsToLoadShowsTheEmptyView() {
        user(1, 42);
        // A non-zero code for the shop info reaches onFail, which this screen answers by showing
        // emptyView.
        shop.fail("/storeapi/shop/9", 1, "店铺不存在");
        MyShopAct act = start(MyShopAct.class, new Intent(RuntimeEnvironment.getApplication(), MyShopAct.class).putExtra("shop_id", 9));
        waitUntil(() -> act.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        // The body is hidden while the empty view shows.
        assertEquals(View.GONE, act.findViewById(R.id.llBody).getVisibility());
    }
}
