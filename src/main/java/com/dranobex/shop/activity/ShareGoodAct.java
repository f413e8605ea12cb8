/*
 * Shares a goods item to WeChat. A subclass fills id, title, goodType, cover and the two prices.
 * The no-arg showShareDialog then builds the summary text and the goods page URL and passes them
 * to the static helper, which ShareShopAct also calls. The helper shows a two-item picker and
 * fills ShareSDK web-page parameters for the chosen platform. It reports completion, error or
 * cancel as a toast posted on the UI thread.
 */
package com.dranobex.shop.activity;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.http.ShareHttpConstant;
import com.example.base.view.StyleToastUtil;

import java.util.HashMap;

/**
 * Base of screens that share a goods item: subclasses fill the share fields, then
 * showShareDialog lets the user pick WeChat friends or moments.
 */
public abstract class ShareGoodAct extends BaseAct {

    public int id;
    public String title;
    /**
     * 1 is a rental item (price is rent, with a deposit); otherwise a sale item.
     */
    public int goodType;
    public String cover;
    public String price_min;
    public String deposit_min;

    public void showShareDialog() {
        // Example: a rental with price_min "20" and deposit_min "100" reads 租金¥20起，押金¥100, while a
        // sale item with price_min "20" reads just ¥20. A price left null is printed as "null".
        String text = goodType == 1 ? "租金¥" + price_min + "起，押金¥" + deposit_min : "¥" + price_min;
        showShareDialog(this, title, text, cover, ShareHttpConstant.BASE_API_URL + "/goods/" + id);
    }

    /**
     * Shared with ShareShopAct: picks the target and shares a web page with title, text and cover.
     */
    static void showShareDialog(Activity activity, String title, String text, String cover, String url) {
        new AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(new String[]{"微信好友", "微信朋友圈"}, (dialog, which) -> {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    sp.setText(text);
                    // cover is treated as a path relative to the image host and joined to it with
                    // a slash.
                    sp.setImageUrl(HttpConstant.BASE_IMG_URL + "/" + cover);
                    sp.setUrl(url);
                    Platform platform = ShareSDK.getPlatform(which == 0 ? Wechat.NAME : WechatMoments.NAME);
                    // The platform callbacks may not arrive on the main thread, so each toast is
                    // passed through runOnUiThread.
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform p, int i, HashMap<String, Object> hashMap) {
                            activity.runOnUiThread(() -> StyleToastUtil.showToastShort("分享成功"));
                        }

                        @Override
                        public void onError(Platform p, int i, Throwable throwable) {
                            activity.runOnUiThread(() -> StyleToastUtil.showToastShort("分享失败"));
                        }

                        @Override
                        public void onCancel(Platform p, int i) {
                            activity.runOnUiThread(() -> StyleToastUtil.showToastShort("取消分享"));
                        }
                    });
                    platform.share(sp);
                }).show();
    }
}
